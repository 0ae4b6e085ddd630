/*
 * Binds the MINE tab layout's views to final, typed fields so callers can reach each one without
 * looking it up themselves. inflate builds the layout from its resource, adds it to a parent on
 * request and always passes the root to bind. bind looks up 27 child ids in a fixed order and
 * calls the private constructor only when every one is found. The first id that yields no view
 * ends the lookups and becomes a NullPointerException naming that id, so a returned binding never
 * holds a null field. getRoot hands back the NestedScrollView the layout was built around.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the MINE tab: the user card, VIP banner and the rows below it.
 */
public final class HomeMineBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts its argument to this type, so the layout's root
   * element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * First id bind looks up; if it is absent, nothing else is searched and the error names this id.
   */
  @NonNull
  public final View mineStatusViewHolder;

  @NonNull
  public final View backdoorView;

  @NonNull
  public final View userContainerView;

  @NonNull
  public final ImageView mineUserAvatarView;

  @NonNull
  public final TextView userNameView;

  @NonNull
  public final TextView userIdView;

  @NonNull
  public final ImageView userVipTag;

  @NonNull
  public final TextView userVipEndDateView;

  /**
   * Holds the view with id mine_user_forever_vip_view; the field and id names differ, so search by
   * that id when tracing this view in the layout.
   */
  @NonNull
  public final View costView;

  @NonNull
  public final View vipChargeContainer;

  @NonNull
  public final View vipChargeView;

  @NonNull
  public final TextView vipChargePriceView;

  @NonNull
  public final View orderContainer;

  @NonNull
  public final View redPacketContainer;

  @NonNull
  public final TextView redPacketExtra;

  @NonNull
  public final View phoneContainer;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneExtra;

  /**
   * Bound to mine_bwechat_container, an id separate from mine_wechat_container, which fills
   * wechatContainer.
   */
  @NonNull
  public final View bwechatContainer;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final View upgradeContainer;

  @NonNull
  public final View wechatContainer;

  @NonNull
  public final TextView wechatDesc;

  @NonNull
  public final View feedbackContainer;

  @NonNull
  public final View problemContainer;

  /**
   * Last id looked up, so its absence is reported only when all 26 earlier views were found.
   */
  @NonNull
  public final View aboutusContainer;

  /**
   * Private, so bind is the only way to get an instance, and bind passes nothing until every
   * lookup has succeeded. Parameters are positional: adding a view means keeping this list, the
   * assignments and the call in bind in the same order.
   */
  private HomeMineBinding(@NonNull NestedScrollView rootView,
      @NonNull View mineStatusViewHolder,
      @NonNull View backdoorView,
      @NonNull View userContainerView,
      @NonNull ImageView mineUserAvatarView,
      @NonNull TextView userNameView,
      @NonNull TextView userIdView,
      @NonNull ImageView userVipTag,
      @NonNull TextView userVipEndDateView,
      @NonNull View costView,
      @NonNull View vipChargeContainer,
      @NonNull View vipChargeView,
      @NonNull TextView vipChargePriceView,
      @NonNull View orderContainer,
      @NonNull View redPacketContainer,
      @NonNull TextView redPacketExtra,
      @NonNull View phoneContainer,
      @NonNull ImageView phoneImage,
      @NonNull TextView phoneText,
      @NonNull TextView phoneExtra,
      @NonNull View bwechatContainer,
      @NonNull TextView versionView,
      @NonNull View upgradeContainer,
      @NonNull View wechatContainer,
      @NonNull TextView wechatDesc,
      @NonNull View feedbackContainer,
      @NonNull View problemContainer,
      @NonNull View aboutusContainer) {
    this.rootView = rootView;
    this.mineStatusViewHolder = mineStatusViewHolder;
    this.backdoorView = backdoorView;
    this.userContainerView = userContainerView;
    this.mineUserAvatarView = mineUserAvatarView;
    this.userNameView = userNameView;
    this.userIdView = userIdView;
    this.userVipTag = userVipTag;
    this.userVipEndDateView = userVipEndDateView;
    this.costView = costView;
    this.vipChargeContainer = vipChargeContainer;
    this.vipChargeView = vipChargeView;
    this.vipChargePriceView = vipChargePriceView;
    this.orderContainer = orderContainer;
    this.redPacketContainer = redPacketContainer;
    this.redPacketExtra = redPacketExtra;
    this.phoneContainer = phoneContainer;
    this.phoneImage = phoneImage;
    this.phoneText = phoneText;
    this.phoneExtra = phoneExtra;
    this.bwechatContainer = bwechatContainer;
    this.versionView = versionView;
    this.upgradeContainer = upgradeContainer;
    this.wechatContainer = wechatContainer;
    this.wechatDesc = wechatDesc;
    this.feedbackContainer = feedbackContainer;
    this.problemContainer = problemContainer;
    this.aboutusContainer = aboutusContainer;
  }

  /**
   * Narrows the ViewBinding return type from View to NestedScrollView, so callers can use scroll
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params for, and the root's
   * layout_ attributes from the XML are not turned into layout params here.
   */
  @NonNull
  public static HomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use with a parent to get layout params that match that parent's type; attachToParent decides
   * only whether the root is also added as the parent's last child.
   */
  @NonNull
  public static HomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_fragment_home_mine, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws while the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, for example one inflated elsewhere. Each
   * lookup goes through ViewBindings.findChildViewById, which searches the root's descendants and
   * returns null when no view has the id.
   */
  @NonNull
  public static HomeMineBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Every null check breaks out of this labelled block, which skips the return and lands on the
    // throw below; the block can never fall off its end because it finishes with a return.
    missingId: {
      id = ElvoLiaResources.id.mine_status_view_holder;
      View mineStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (mineStatusViewHolder == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_backdoor_view;
      View backdoorView = ViewBindings.findChildViewById(rootView, id);
      if (backdoorView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_user_container_view;
      View userContainerView = ViewBindings.findChildViewById(rootView, id);
      if (userContainerView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_user_avatar_view;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment: a view
      // of another class with this id throws ClassCastException here, not the missing-view error.
      ImageView mineUserAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (mineUserAvatarView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_user_name_view;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_user_id_view;
      TextView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_user_vip_tag;
      ImageView userVipTag = ViewBindings.findChildViewById(rootView, id);
      if (userVipTag == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_user_vip_end_date_view;
      TextView userVipEndDateView = ViewBindings.findChildViewById(rootView, id);
      if (userVipEndDateView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_user_forever_vip_view;
      View costView = ViewBindings.findChildViewById(rootView, id);
      if (costView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_vip_charge_container;
      View vipChargeContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_vip_charge_view;
      View vipChargeView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_vip_charge_price_view;
      TextView vipChargePriceView = ViewBindings.findChildViewById(rootView, id);
      if (vipChargePriceView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_order_container;
      View orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_red_packet_container;
      View redPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (redPacketContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_red_packet_extra;
      TextView redPacketExtra = ViewBindings.findChildViewById(rootView, id);
      if (redPacketExtra == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_phone_container;
      View phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_phone_extra;
      TextView phoneExtra = ViewBindings.findChildViewById(rootView, id);
      if (phoneExtra == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_bwechat_container;
      View bwechatContainer = ViewBindings.findChildViewById(rootView, id);
      if (bwechatContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_version_view;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_upgrade_container;
      View upgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_wechat_container;
      View wechatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wechatContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_wechat_desc;
      TextView wechatDesc = ViewBindings.findChildViewById(rootView, id);
      if (wechatDesc == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_feedback_container;
      View feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_problem_container;
      View problemContainer = ViewBindings.findChildViewById(rootView, id);
      if (problemContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mine_aboutus_container;
      View aboutusContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutusContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException even when all 27 children were found.
      return new HomeMineBinding((NestedScrollView) rootView,
          mineStatusViewHolder,
          backdoorView,
          userContainerView,
          mineUserAvatarView,
          userNameView,
          userIdView,
          userVipTag,
          userVipEndDateView,
          costView,
          vipChargeContainer,
          vipChargeView,
          vipChargePriceView,
          orderContainer,
          redPacketContainer,
          redPacketExtra,
          phoneContainer,
          phoneImage,
          phoneText,
          phoneExtra,
          bwechatContainer,
          versionView,
          upgradeContainer,
          wechatContainer,
          wechatDesc,
          feedbackContainer,
          problemContainer,
          aboutusContainer);
    }
    // Reached only through a break, with id still holding the failing lookup. getResourceName
    // turns it into the package:type/entry form, for example ending in id/mine_backdoor_view when
    // the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind get no compile-time prompt to
    // handle a layout that lacks a required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
