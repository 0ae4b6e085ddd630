/*
 * Binds the HOME tab to thirteen typed fields: status holder, VIP and settings buttons, create
 * button, topic text box, suggestion view, VIP charge container with its button and discount price
 * text, and four other-type entries. inflate builds the fragment layout and passes its root to
 * bind. bind resolves each id in field order and throws on the first absent one, giving its
 * resource name. Once a binding exists every field is non-null and its root is a LinearLayout, so
 * callers need no null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalnevan.elvolia.home.module.main.widget.ElvoLiaTopicSuggestView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the HOME tab: topic input, suggestions, create button, VIP banner and the other ways to make a PPT.
 */
public final class HomeMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mainStatusViewHolder;

  /**
   * Separate from mainVipChargeView below; both are required by bind, so removing either from the
   * layout breaks binding.
   */
  @NonNull
  public final View homeMainTopVipButton;

  @NonNull
  public final View homeMainSettingView;

  @NonNull
  public final View homeMainCreateView;

  /**
   * Must be an EditText or subclass under home_main_edit_view for the typed lookup to succeed.
   */
  @NonNull
  public final EditText homeMainEditView;

  /**
   * Typed as the app's own ElvoLiaTopicSuggestView, so this id must hold that class or a subclass.
   */
  @NonNull
  public final ElvoLiaTopicSuggestView homeMainSubjectView;

  /**
   * mainVipChargeContainer, mainVipChargeView and mainVipDiscountPriceView are resolved
   * separately, so each needs its own id in the layout, not only the container.
   */
  @NonNull
  public final View mainVipChargeContainer;

  @NonNull
  public final View mainVipChargeView;

  @NonNull
  public final TextView mainVipDiscountPriceView;

  /**
   * The four other-type entries share one View type and are told apart only by their ids, type1
   * through type4, looked up last in bind.
   */
  @NonNull
  public final View homeMainOtherType1View;

  @NonNull
  public final View homeMainOtherType2View;

  @NonNull
  public final View homeMainOtherType3View;

  @NonNull
  public final View homeMainOtherType4View;

  private HomeMainBinding(@NonNull LinearLayout rootView,
      @NonNull View mainStatusViewHolder,
      @NonNull View homeMainTopVipButton,
      @NonNull View homeMainSettingView,
      @NonNull View homeMainCreateView,
      @NonNull EditText homeMainEditView,
      @NonNull ElvoLiaTopicSuggestView homeMainSubjectView,
      @NonNull View mainVipChargeContainer,
      @NonNull View mainVipChargeView,
      @NonNull TextView mainVipDiscountPriceView,
      @NonNull View homeMainOtherType1View,
      @NonNull View homeMainOtherType2View,
      @NonNull View homeMainOtherType3View,
      @NonNull View homeMainOtherType4View) {
    this.rootView = rootView;
    this.mainStatusViewHolder = mainStatusViewHolder;
    this.homeMainTopVipButton = homeMainTopVipButton;
    this.homeMainSettingView = homeMainSettingView;
    this.homeMainCreateView = homeMainCreateView;
    this.homeMainEditView = homeMainEditView;
    this.homeMainSubjectView = homeMainSubjectView;
    this.mainVipChargeContainer = mainVipChargeContainer;
    this.mainVipChargeView = mainVipChargeView;
    this.mainVipDiscountPriceView = mainVipDiscountPriceView;
    this.homeMainOtherType1View = homeMainOtherType1View;
    this.homeMainOtherType2View = homeMainOtherType2View;
    this.homeMainOtherType3View = homeMainOtherType3View;
    this.homeMainOtherType4View = homeMainOtherType4View;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as the inflated root is then added to it.
   */
  @NonNull
  public static HomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_fragment_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Thirteen lookups run in field order. Example: if both home_main_edit_view and
    // home_main_other_type4_view are absent, the fifth lookup breaks first and only the edit view
    // id is reported.
    missingId: {
      id = ElvoLiaResources.id.main_status_view_holder;
      View mainStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainStatusViewHolder == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_top_vip_button;
      View homeMainTopVipButton = ViewBindings.findChildViewById(rootView, id);
      if (homeMainTopVipButton == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_setting_view;
      View homeMainSettingView = ViewBindings.findChildViewById(rootView, id);
      if (homeMainSettingView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_create_view;
      View homeMainCreateView = ViewBindings.findChildViewById(rootView, id);
      if (homeMainCreateView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_edit_view;
      EditText homeMainEditView = ViewBindings.findChildViewById(rootView, id);
      if (homeMainEditView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_subject_view;
      // The generic lookup casts to ElvoLiaTopicSuggestView on assignment, so a view of another
      // class here throws ClassCastException instead of reaching the null check.
      ElvoLiaTopicSuggestView homeMainSubjectView = ViewBindings.findChildViewById(rootView, id);
      if (homeMainSubjectView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.main_vip_charge_container;
      View mainVipChargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVipChargeContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.main_vip_charge_view;
      View mainVipChargeView = ViewBindings.findChildViewById(rootView, id);
      if (mainVipChargeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.main_vip_discount_price_view;
      TextView mainVipDiscountPriceView = ViewBindings.findChildViewById(rootView, id);
      if (mainVipDiscountPriceView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_other_type1_view;
      View homeMainOtherType1View = ViewBindings.findChildViewById(rootView, id);
      if (homeMainOtherType1View == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_other_type2_view;
      View homeMainOtherType2View = ViewBindings.findChildViewById(rootView, id);
      if (homeMainOtherType2View == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_other_type3_view;
      View homeMainOtherType3View = ViewBindings.findChildViewById(rootView, id);
      if (homeMainOtherType3View == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.home_main_other_type4_view;
      View homeMainOtherType4View = ViewBindings.findChildViewById(rootView, id);
      if (homeMainOtherType4View == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a fragment layout with another root type throws
      // ClassCastException here after all thirteen lookups pass.
      return new HomeMainBinding((LinearLayout) rootView,
          mainStatusViewHolder,
          homeMainTopVipButton,
          homeMainSettingView,
          homeMainCreateView,
          homeMainEditView,
          homeMainSubjectView,
          mainVipChargeContainer,
          mainVipChargeView,
          mainVipDiscountPriceView,
          homeMainOtherType1View,
          homeMainOtherType2View,
          homeMainOtherType3View,
          homeMainOtherType4View);
    }
    // id still holds the lookup that failed; getResourceName turns it into its package:type/entry
    // name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
