/*
 * Gives typed access to the views of the VIP start page layout, whose root is a FrameLayout. Both
 * inflate overloads end in bind, which is the only way to build an instance. bind looks up
 * twenty-one required children one by one and either passes them all to the private constructor or
 * throws on the first one missing. The binding holds view references only and sets no text, state
 * or listener, so all of that is up to the code that uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.vpager.JBUIViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the VIP start page: banner, the forever and other products, pay methods, agreement and
 * the bottom pay button.
 */
public final class VipStartBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, cast to FrameLayout and handed out by
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * It is typed only as View, so nothing beyond View methods is available on it without a cast.
   */
  @NonNull
  public final View vipStartStatusView;

  @NonNull
  public final ImageView vipStartTitleClose;

  @NonNull
  public final TextView vipChargeRuleView;

  @NonNull
  public final LinearLayout vipChargeRuleContainer;

  /**
   * Only the pager itself is bound here; views inside its pages are not fields of this class.
   */
  @NonNull
  public final JBUIViewPager vipStartBannerView;

  @NonNull
  public final LinearLayout vipStartProductForeverContainer;

  @NonNull
  public final LinearLayout vipStartProductOtherContainer;

  @NonNull
  public final TextView vspForeverTitleView;

  @NonNull
  public final TextView vspForeverPriceView;

  @NonNull
  public final TextView vspForeverOriginView;

  @NonNull
  public final TextView vspOtherTitleView;

  @NonNull
  public final TextView vspOtherPriceView;

  @NonNull
  public final TextView vspOtherOriginView;

  @NonNull
  public final ElvoLiaUsualEmptyView vipStartEmptyView;

  @NonNull
  public final LinearLayout vipStartLoadingView;

  @NonNull
  public final LinearLayout vipStartContentView;

  @NonNull
  public final TextView vipStartPayMethodWechat;

  @NonNull
  public final TextView vipStartPayMethodAlipay;

  @NonNull
  public final FrameLayout vipStartBottomButton;

  @NonNull
  public final TextView vipStartBottomPrice;

  @NonNull
  public final TextView vipStartBottomDesc;

  /**
   * Private, so bind is the only caller. Eleven parameters are TextView and five are LinearLayout,
   * so swapping two of the same type in bind's call still compiles and binds the wrong views; keep
   * this order in step with bind's arguments.
   */
  private VipStartBinding(@NonNull FrameLayout rootView,
      @NonNull View vipStartStatusView,
      @NonNull ImageView vipStartTitleClose,
      @NonNull TextView vipChargeRuleView,
      @NonNull LinearLayout vipChargeRuleContainer,
      @NonNull JBUIViewPager vipStartBannerView,
      @NonNull LinearLayout vipStartProductForeverContainer,
      @NonNull LinearLayout vipStartProductOtherContainer,
      @NonNull TextView vspForeverTitleView,
      @NonNull TextView vspForeverPriceView,
      @NonNull TextView vspForeverOriginView,
      @NonNull TextView vspOtherTitleView,
      @NonNull TextView vspOtherPriceView,
      @NonNull TextView vspOtherOriginView,
      @NonNull ElvoLiaUsualEmptyView vipStartEmptyView,
      @NonNull LinearLayout vipStartLoadingView,
      @NonNull LinearLayout vipStartContentView,
      @NonNull TextView vipStartPayMethodWechat,
      @NonNull TextView vipStartPayMethodAlipay,
      @NonNull FrameLayout vipStartBottomButton,
      @NonNull TextView vipStartBottomPrice,
      @NonNull TextView vipStartBottomDesc) {
    this.rootView = rootView;
    this.vipStartStatusView = vipStartStatusView;
    this.vipStartTitleClose = vipStartTitleClose;
    this.vipChargeRuleView = vipChargeRuleView;
    this.vipChargeRuleContainer = vipChargeRuleContainer;
    this.vipStartBannerView = vipStartBannerView;
    this.vipStartProductForeverContainer = vipStartProductForeverContainer;
    this.vipStartProductOtherContainer = vipStartProductOtherContainer;
    this.vspForeverTitleView = vspForeverTitleView;
    this.vspForeverPriceView = vspForeverPriceView;
    this.vspForeverOriginView = vspForeverOriginView;
    this.vspOtherTitleView = vspOtherTitleView;
    this.vspOtherPriceView = vspOtherPriceView;
    this.vspOtherOriginView = vspOtherOriginView;
    this.vipStartEmptyView = vipStartEmptyView;
    this.vipStartLoadingView = vipStartLoadingView;
    this.vipStartContentView = vipStartContentView;
    this.vipStartPayMethodWechat = vipStartPayMethodWechat;
    this.vipStartPayMethodAlipay = vipStartPayMethodAlipay;
    this.vipStartBottomButton = vipStartBottomButton;
    this.vipStartBottomPrice = vipStartBottomPrice;
    this.vipStartBottomDesc = vipStartBottomDesc;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root element's layout params are dropped, and the root
    // is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_vip_start, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check;
    // the root keeps the layout params the inflater generated from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static VipStartBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw below, so the return inside is reached
    // only when all twenty-one views were found.
    missingId: {
      id = ElvoLiaResources.id.vip_start_status_view;
      // findChildViewById searches rootView's descendants and returns the first match, so a
      // repeated id inside the layout binds whichever view is found first.
      View vipStartStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartStatusView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_title_close;
      // The generic result is cast to ImageView at this assignment. If the layout's view with this
      // id is of another class, bind throws ClassCastException here rather than the missing-view
      // exception.
      ImageView vipStartTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (vipStartTitleClose == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_rule_view;
      TextView vipChargeRuleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRuleView == null) {
        break missingId;
      }

      // The rule text is looked up before its container, so a layout missing both is reported as
      // missing vip_charge_rule_view.
      id = ElvoLiaResources.id.vip_charge_rule_container;
      LinearLayout vipChargeRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRuleContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_banner_view;
      JBUIViewPager vipStartBannerView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBannerView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_product_forever_container;
      LinearLayout vipStartProductForeverContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStartProductForeverContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_product_other_container;
      LinearLayout vipStartProductOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStartProductOtherContainer == null) {
        break missingId;
      }

      // The two product rows are bound as two sets of title, price and origin, forever first and
      // then other, the same order as the constructor's parameters.
      id = ElvoLiaResources.id.vsp_forever_title_view;
      TextView vspForeverTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vspForeverTitleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vsp_forever_price_view;
      TextView vspForeverPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vspForeverPriceView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vsp_forever_origin_view;
      TextView vspForeverOriginView = ViewBindings.findChildViewById(rootView, id);
      if (vspForeverOriginView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vsp_other_title_view;
      TextView vspOtherTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vspOtherTitleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vsp_other_price_view;
      TextView vspOtherPriceView = ViewBindings.findChildViewById(rootView, id);
      if (vspOtherPriceView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vsp_other_origin_view;
      TextView vspOtherOriginView = ViewBindings.findChildViewById(rootView, id);
      if (vspOtherOriginView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_empty_view;
      ElvoLiaUsualEmptyView vipStartEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartEmptyView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_loading_view;
      LinearLayout vipStartLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartLoadingView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_content_view;
      LinearLayout vipStartContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartContentView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_pay_method_wechat;
      TextView vipStartPayMethodWechat = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPayMethodWechat == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_pay_method_alipay;
      TextView vipStartPayMethodAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vipStartPayMethodAlipay == null) {
        break missingId;
      }

      // Although held as a FrameLayout, the price and desc views below are still searched from
      // rootView like every other view, not from inside this container.
      id = ElvoLiaResources.id.vip_start_bottom_button;
      FrameLayout vipStartBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomButton == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_bottom_price;
      TextView vipStartBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomPrice == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_start_bottom_desc;
      TextView vipStartBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBottomDesc == null) {
        break missingId;
      }

      // The root cast is the one check the missing-id path does not cover: a root of another class
      // throws ClassCastException, and only after every child was found.
      return new VipStartBinding((FrameLayout) rootView,
          vipStartStatusView,
          vipStartTitleClose,
          vipChargeRuleView,
          vipChargeRuleContainer,
          vipStartBannerView,
          vipStartProductForeverContainer,
          vipStartProductOtherContainer,
          vspForeverTitleView,
          vspForeverPriceView,
          vspForeverOriginView,
          vspOtherTitleView,
          vspOtherPriceView,
          vspOtherOriginView,
          vipStartEmptyView,
          vipStartLoadingView,
          vipStartContentView,
          vipStartPayMethodWechat,
          vipStartPayMethodAlipay,
          vipStartBottomButton,
          vipStartBottomPrice,
          vipStartBottomDesc);
    }
    // getResourceName gives the full name, package plus id/entry; for example, a missing
    // vip_start_bottom_desc is reported as that package and id/vip_start_bottom_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
