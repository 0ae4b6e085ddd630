/*
 * Binds a banner item made of one image view under a ConstraintLayout root. Both inflate overloads
 * go through inflateAndAttach, which inflates the banner detached, adds it to parent only when
 * asked, and binds the inflated view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;

public final class VipChargeBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView vipChargeBannerImageView;

  public VipChargeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipChargeBannerImageView) {
    this.root = rootView;
    this.vipChargeBannerImageView = vipChargeBannerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipChargeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  /** Same as inflateAndAttach, under the name callers use. */
  @NonNull
  public static VipChargeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAndAttach(inflater, parent, attachToParent);
  }

  @NonNull
  public static VipChargeBannerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches here, the returned view is always the banner root, and
    // bind sees that view rather than parent. parent only supplies layout params, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.elvolia_item_vip_charge_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipChargeBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the error path can only name the banner image id. Once the
    // image is found, the root is cast to ConstraintLayout, which throws ClassCastException for
    // any other root type.
    missingId: {
      id = R.id.vip_charge_banner_image_view;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      return new VipChargeBannerBinding((ConstraintLayout) rootView, bannerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
