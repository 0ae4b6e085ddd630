/*
 * Binds the exit offer dialog's close control, purchase button and its label, two payment-method
 * options and four price texts to typed fields. inflate builds the layout and gives its root to
 * bind. bind looks up the nine ids one by one and throws on the first that is absent, naming it. A
 * binding therefore only exists with every field set, and its root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the offer shown when leaving the VIP screen.
 */
public final class ElvoLiaChargeExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first, so a layout missing several views reports this id before any other.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final View confirmView;

  @NonNull
  public final TextView confirmTextView;

  /**
   * Taken from the first of the two payment-method ids in bind; payMethodTwoView takes the second,
   * so swapping those ids in the layout swaps these fields.
   */
  @NonNull
  public final TextView payMethodOneView;

  @NonNull
  public final TextView payMethodTwoView;

  /**
   * Filled from the daily-price id ending in _1; dailyPriceBottomView comes from the one ending in
   * _2.
   */
  @NonNull
  public final TextView dailyPriceView;

  @NonNull
  public final TextView dailyPriceBottomView;

  /**
   * Filled from the real-price id, while discountView comes from the count-price id; the field
   * names do not follow the ids.
   */
  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView discountView;

  private ElvoLiaChargeExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull View closeView,
      @NonNull View confirmView,
      @NonNull TextView confirmTextView,
      @NonNull TextView payMethodOneView,
      @NonNull TextView payMethodTwoView,
      @NonNull TextView dailyPriceView,
      @NonNull TextView dailyPriceBottomView,
      @NonNull TextView priceView,
      @NonNull TextView discountView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.confirmView = confirmView;
    this.confirmTextView = confirmTextView;
    this.payMethodOneView = payMethodOneView;
    this.payMethodTwoView = payMethodTwoView;
    this.dailyPriceView = dailyPriceView;
    this.dailyPriceBottomView = dailyPriceBottomView;
    this.priceView = priceView;
    this.discountView = discountView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElvoLiaChargeExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it after inflation.
   */
  @NonNull
  public static ElvoLiaChargeExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_charge_exit_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElvoLiaChargeExitBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Lookups run in the order of the fields, so when several ids are absent only the earliest is
    // reported: with both price views gone, the real-price id is named.
    missingId: {
      id = ElvoLiaResources.id.charge_guide_close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.charge_guide_bottom_charge_view;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.charge_guide_bottom_charge_text;
      TextView confirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmTextView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.charge_guide_weipay_view;
      TextView payMethodOneView = ViewBindings.findChildViewById(rootView, id);
      if (payMethodOneView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.charge_guide_alipay_view;
      TextView payMethodTwoView = ViewBindings.findChildViewById(rootView, id);
      if (payMethodTwoView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.charge_guide_every_day_price_view_1;
      TextView dailyPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dailyPriceView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.charge_guide_every_day_price_view_2;
      TextView dailyPriceBottomView = ViewBindings.findChildViewById(rootView, id);
      if (dailyPriceBottomView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.charge_guide_real_price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.charge_guide_count_price_view;
      TextView discountView = ViewBindings.findChildViewById(rootView, id);
      if (discountView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException here
      // after all nine lookups succeed.
      return new ElvoLiaChargeExitBinding((ConstraintLayout) rootView,
          closeView,
          confirmView,
          confirmTextView,
          payMethodOneView,
          payMethodTwoView,
          dailyPriceView,
          dailyPriceBottomView,
          priceView,
          discountView);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
