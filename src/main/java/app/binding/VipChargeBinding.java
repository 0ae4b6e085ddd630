/*
 * Gives typed access to the nineteen required views of one inflated VIP charge layout, whose root
 * is a CoordinatorLayout rather than a LinearLayout. The inflate overloads build the tree from the
 * layout resource and pass its root to bind. bind resolves every child by id in the order the
 * fields are declared and throws a NullPointerException naming the first absent id; otherwise it
 * casts the root and hands all nineteen views to the private constructor. The holder keeps nothing
 * but these final references, so each bind returns a separate holder pointing at the same views of
 * that tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalnevan.jbui.vpager.JBUIViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the VIP charge page: banner, products, pay methods, agreement, red packet and the
 * bottom pay button.
 */
public final class VipChargeBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, so bind fails with ClassCastException if the layout's top element is
   * any other class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under coll_detail_collapsing_bar, the one id here without the vip_charge or
   * red_packet prefix. Renaming ids by prefix in the layout would miss it and break bind.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  @NonNull
  public final LinearLayout vipChargeToolbarView;

  @NonNull
  public final View vipChargeStatusView;

  @NonNull
  public final NestedScrollView vipScrollContainerView;

  @NonNull
  public final ImageView vipChargeTitleBack;

  @NonNull
  public final TextView vipChargeRuleView;

  @NonNull
  public final LinearLayout vipChargeRuleContainer;

  /**
   * Declared with the JBUIViewPager type, so the layout must use that class under
   * vip_charge_banner_view. Any other pager class under the same id fails the cast in bind.
   */
  @NonNull
  public final JBUIViewPager vipChargeBannerView;

  @NonNull
  public final ElvoLiaUsualEmptyView vipChargeEmptyView;

  @NonNull
  public final LinearLayout vipChargeLoadingView;

  @NonNull
  public final LinearLayout vipChargeContentView;

  @NonNull
  public final RecyclerView vipChargeRecyclerView;

  /**
   * The two pay-method views are separate TextView lookups with their own ids. bind needs both, so
   * a layout offering only one of them cannot be bound.
   */
  @NonNull
  public final TextView vipChargePayMethodWechat;

  @NonNull
  public final TextView vipChargePayMethodAlipay;

  @NonNull
  public final TextView vipChargeBottomButton;

  @NonNull
  public final TextView vipChargeBottomPrice;

  @NonNull
  public final TextView vipChargeVipDaysDesc;

  /**
   * redPacketContainer and redPacketNumberView are the last two lookups, so a layout missing them
   * reports only after all seventeen earlier views were found.
   */
  @NonNull
  public final LinearLayout redPacketContainer;

  @NonNull
  public final TextView redPacketNumberView;

  private VipChargeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout collapsingBar,
      @NonNull LinearLayout vipChargeToolbarView,
      @NonNull View vipChargeStatusView,
      @NonNull NestedScrollView vipScrollContainerView,
      @NonNull ImageView vipChargeTitleBack,
      @NonNull TextView vipChargeRuleView,
      @NonNull LinearLayout vipChargeRuleContainer,
      @NonNull JBUIViewPager vipChargeBannerView,
      @NonNull ElvoLiaUsualEmptyView vipChargeEmptyView,
      @NonNull LinearLayout vipChargeLoadingView,
      @NonNull LinearLayout vipChargeContentView,
      @NonNull RecyclerView vipChargeRecyclerView,
      @NonNull TextView vipChargePayMethodWechat,
      @NonNull TextView vipChargePayMethodAlipay,
      @NonNull TextView vipChargeBottomButton,
      @NonNull TextView vipChargeBottomPrice,
      @NonNull TextView vipChargeVipDaysDesc,
      @NonNull LinearLayout redPacketContainer,
      @NonNull TextView redPacketNumberView) {
    this.rootView = rootView;
    this.collapsingBar = collapsingBar;
    this.vipChargeToolbarView = vipChargeToolbarView;
    this.vipChargeStatusView = vipChargeStatusView;
    this.vipScrollContainerView = vipScrollContainerView;
    this.vipChargeTitleBack = vipChargeTitleBack;
    this.vipChargeRuleView = vipChargeRuleView;
    this.vipChargeRuleContainer = vipChargeRuleContainer;
    this.vipChargeBannerView = vipChargeBannerView;
    this.vipChargeEmptyView = vipChargeEmptyView;
    this.vipChargeLoadingView = vipChargeLoadingView;
    this.vipChargeContentView = vipChargeContentView;
    this.vipChargeRecyclerView = vipChargeRecyclerView;
    this.vipChargePayMethodWechat = vipChargePayMethodWechat;
    this.vipChargePayMethodAlipay = vipChargePayMethodAlipay;
    this.vipChargeBottomButton = vipChargeBottomButton;
    this.vipChargeBottomPrice = vipChargeBottomPrice;
    this.vipChargeVipDaysDesc = vipChargeVipDaysDesc;
    this.redPacketContainer = redPacketContainer;
    this.redPacketNumberView = redPacketNumberView;
  }

  /**
   * Narrows the return type to CoordinatorLayout so callers can use it without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no generated layout params
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_vip_charge, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches below the root and
   * returns the view cast to the local's declared type. A view present under its id but of another
   * class fails at the assignment with ClassCastException, never with the missing-view message.
   */
  @NonNull
  public static VipChargeBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Example: if the banner view and the red packet container are both absent, the eighth lookup,
    // vip_charge_banner_view, breaks out first. The message names only that id, and the red packet
    // container is never checked.
    missingId: {
      id = ElvoLiaResources.id.coll_detail_collapsing_bar;
      CollapsingToolbarLayout collapsingBar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_toolbar_view;
      LinearLayout vipChargeToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeToolbarView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_status_view;
      View vipChargeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeStatusView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_scroll_container_view;
      NestedScrollView vipScrollContainerView = ViewBindings.findChildViewById(rootView, id);
      if (vipScrollContainerView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_title_back;
      ImageView vipChargeTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeTitleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_rule_view;
      TextView vipChargeRuleView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRuleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_rule_container;
      LinearLayout vipChargeRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRuleContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_banner_view;
      JBUIViewPager vipChargeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBannerView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_empty_view;
      ElvoLiaUsualEmptyView vipChargeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeEmptyView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_loading_view;
      LinearLayout vipChargeLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeLoadingView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_content_view;
      LinearLayout vipChargeContentView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeContentView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_recycler_view;
      RecyclerView vipChargeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeRecyclerView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_pay_method_wechat;
      TextView vipChargePayMethodWechat = ViewBindings.findChildViewById(rootView, id);
      if (vipChargePayMethodWechat == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_pay_method_alipay;
      TextView vipChargePayMethodAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vipChargePayMethodAlipay == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_bottom_button;
      TextView vipChargeBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomButton == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_bottom_price;
      TextView vipChargeBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeBottomPrice == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.vip_charge_vip_days_desc;
      TextView vipChargeVipDaysDesc = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeVipDaysDesc == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.red_packet_container;
      LinearLayout redPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (redPacketContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.red_packet_number_view;
      TextView redPacketNumberView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketNumberView == null) {
        break missingId;
      }

      // Argument order must match the constructor's. With seven TextView and five LinearLayout
      // parameters, a swap among same-typed views compiles but wires a field to the wrong view.
      return new VipChargeBinding((CoordinatorLayout) rootView,
          collapsingBar,
          vipChargeToolbarView,
          vipChargeStatusView,
          vipScrollContainerView,
          vipChargeTitleBack,
          vipChargeRuleView,
          vipChargeRuleContainer,
          vipChargeBannerView,
          vipChargeEmptyView,
          vipChargeLoadingView,
          vipChargeContentView,
          vipChargeRecyclerView,
          vipChargePayMethodWechat,
          vipChargePayMethodAlipay,
          vipChargeBottomButton,
          vipChargeBottomPrice,
          vipChargeVipDaysDesc,
          redPacketContainer,
          redPacketNumberView);
    }
    // Reached only through a break from the block above. The label and this local share the name
    // missingId, which Java allows since labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // catching this failure must match that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
