/*
 * Gives typed access to the eight views of one order row. bind resolves each by id beneath the
 * row's root in a fixed order and throws on the first one missing, so a holder is built only when
 * the row layout is complete. Each call to bind or inflate repeats all eight lookups and returns a
 * new holder; nothing is cached across calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * One order row.
 */
public final class MyOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myOrderItemOrderNumber;

  /**
   * Declared as plain View, unlike the TextView fields around it, so callers get only View methods
   * on it and the layout may use any view class.
   */
  @NonNull
  public final View myOrderItemCopy;

  @NonNull
  public final TextView myOrderItemState;

  @NonNull
  public final TextView myOrderItemVipTitle;

  @NonNull
  public final TextView myOrderItemPriceView;

  @NonNull
  public final TextView myOrderItemMethodValue;

  @NonNull
  public final TextView myOrderItemPaytimeValue;

  @NonNull
  public final TextView myOrderItemMakeInvoice;

  private MyOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myOrderItemOrderNumber,
      @NonNull View myOrderItemCopy,
      @NonNull TextView myOrderItemState,
      @NonNull TextView myOrderItemVipTitle,
      @NonNull TextView myOrderItemPriceView,
      @NonNull TextView myOrderItemMethodValue,
      @NonNull TextView myOrderItemPaytimeValue,
      @NonNull TextView myOrderItemMakeInvoice) {
    this.rootView = rootView;
    this.myOrderItemOrderNumber = myOrderItemOrderNumber;
    this.myOrderItemCopy = myOrderItemCopy;
    this.myOrderItemState = myOrderItemState;
    this.myOrderItemVipTitle = myOrderItemVipTitle;
    this.myOrderItemPriceView = myOrderItemPriceView;
    this.myOrderItemMethodValue = myOrderItemMethodValue;
    this.myOrderItemPaytimeValue = myOrderItemPaytimeValue;
    this.myOrderItemMakeInvoice = myOrderItemMakeInvoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * To give the row layout params from a container without adding it, pass that container as
   * parent with attachToParent false. The overload without a parent leaves the root with none.
   */
  @NonNull
  public static MyOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_item_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callers that already hold an inflated row root can call this directly. It assumes the root is
   * a LinearLayout and casts it at the end, throwing ClassCastException otherwise.
   */
  @NonNull
  public static MyOrderItemBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Example: in a row missing both the price view and the invoice view, the lookups stop at
    // my_order_item_price_view, the fifth of eight. Only that id appears in the message, and the
    // invoice id is never checked.
    missingId: {
      id = ElvoLiaResources.id.my_order_item_order_number;
      TextView myOrderItemOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemOrderNumber == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_item_copy;
      View myOrderItemCopy = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemCopy == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_item_state;
      TextView myOrderItemState = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemState == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_item_vip_title;
      TextView myOrderItemVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemVipTitle == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_item_price_view;
      TextView myOrderItemPriceView = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemPriceView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_item_method_value;
      TextView myOrderItemMethodValue = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemMethodValue == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_item_paytime_value;
      TextView myOrderItemPaytimeValue = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemPaytimeValue == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_item_make_invoice;
      TextView myOrderItemMakeInvoice = ViewBindings.findChildViewById(rootView, id);
      if (myOrderItemMakeInvoice == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Seven of them are TextView,
      // so a swap compiles but wires the wrong view to a field.
      return new MyOrderItemBinding((LinearLayout) rootView,
          myOrderItemOrderNumber,
          myOrderItemCopy,
          myOrderItemState,
          myOrderItemVipTitle,
          myOrderItemPriceView,
          myOrderItemMethodValue,
          myOrderItemPaytimeValue,
          myOrderItemMakeInvoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
