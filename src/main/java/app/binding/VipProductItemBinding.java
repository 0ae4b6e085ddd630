/*
 * Gives typed access to the parts of a VIP product card: title, price, unit, suffix, original and
 * daily price texts, a recommend image, a content ConstraintLayout and a Guideline, all under a
 * RelativeLayout root. inflate and inflateAndAttach inflate the card detached, add it to parent
 * only when asked, and hand the inflated view to bind. bind resolves nine ids in a fixed order and
 * constructs the binding only when every one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;

public final class VipProductItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Guideline dailyTopGuideView;

  @NonNull
  public final ConstraintLayout productContentView;

  @NonNull
  public final TextView dailyPriceView;

  @NonNull
  public final TextView originPriceView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView suffixView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final ImageView recommendImageView;

  /**
   * The constructor checks nothing. bind is the path that ensures each argument is non-null and
   * found under the root, so direct callers must uphold that themselves.
   */
  public VipProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline vipDailyTopGuideView,
      @NonNull ConstraintLayout vipProductContentView,
      @NonNull TextView vipProductItemDailyPriceView,
      @NonNull TextView vipProductItemOriginPriceView,
      @NonNull TextView vipProductItemPriceView,
      @NonNull TextView vipProductItemSuffixView,
      @NonNull TextView vipProductItemTitleView,
      @NonNull TextView vipProductItemUnitView,
      @NonNull ImageView vipProductRecommendView) {
    this.root = rootView;
    this.dailyTopGuideView = vipDailyTopGuideView;
    this.productContentView = vipProductContentView;
    this.dailyPriceView = vipProductItemDailyPriceView;
    this.originPriceView = vipProductItemOriginPriceView;
    this.priceView = vipProductItemPriceView;
    this.suffixView = vipProductItemSuffixView;
    this.titleView = vipProductItemTitleView;
    this.unitView = vipProductItemUnitView;
    this.recommendImageView = vipProductRecommendView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form drops the root's layout attributes, since the inflater has no parent to
    // build layout params from.
    return inflateAndAttach(inflater, null, false);
  }

  /** Same as inflateAndAttach, under the name callers use. */
  @NonNull
  public static VipProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAndAttach(inflater, parent, attachToParent);
  }

  @NonNull
  public static VipProductItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent is used only to build layout params during inflation. Attaching happens
    // below so that root stays the card view, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.elvolia_item_vip_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProductItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is guide, content, daily price, origin price, price, suffix, title, unit,
    // recommend. For example, if the first four resolve and the price view is absent, the block
    // exits with id holding the price view id. The last four are never searched, and the message
    // names the price view.
    missingId: {
      id = R.id.vip_daily_top_guide_view;
      Guideline dailyTopGuideView = ViewBindings.findChildViewById(rootView, id);
      if (dailyTopGuideView == null) {
        break missingId;
      }

      id = R.id.vip_product_content_view;
      ConstraintLayout productContentView = ViewBindings.findChildViewById(rootView, id);
      if (productContentView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_daily_price_view;
      TextView dailyPriceView = ViewBindings.findChildViewById(rootView, id);
      if (dailyPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_origin_price_view;
      TextView originPriceView = ViewBindings.findChildViewById(rootView, id);
      if (originPriceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_suffix_view;
      TextView suffixView = ViewBindings.findChildViewById(rootView, id);
      if (suffixView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vip_product_item_unit_view;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.vip_product_recommend_view;
      ImageView recommendImageView = ViewBindings.findChildViewById(rootView, id);
      if (recommendImageView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. A layout with another top view
      // type throws ClassCastException even after all nine children were found.
      return new VipProductItemBinding((RelativeLayout) rootView, dailyTopGuideView,
          productContentView, dailyPriceView, originPriceView, priceView, suffixView, titleView,
          unitView, recommendImageView);
    }
    // getResourceName throws Resources.NotFoundException for an id without a name, and that
    // exception then surfaces instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
