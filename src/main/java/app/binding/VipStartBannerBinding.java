/*
 * Gives typed access to the views of one banner-page layout, whose root is a ConstraintLayout
 * holding one image view. Both inflate overloads end in bind, which is the only way to build an
 * instance. bind looks up the required child and either builds the binding or throws, so a binding
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * One page of the first-start VIP banner.
 */
public final class VipStartBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vipStartBannerImageView;

  private VipStartBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vipStartBannerImageView) {
    this.rootView = rootView;
    this.vipStartBannerImageView = vipStartBannerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipStartBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout params are dropped and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipStartBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_item_vip_start_banner, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipStartBannerBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    missingId: {
      id = ElvoLiaResources.id.vip_start_banner_image_view;
      ImageView vipStartBannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (vipStartBannerImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new VipStartBannerBinding((ConstraintLayout) rootView,
          vipStartBannerImageView);
    }
    // This line is reached only through the break; getResourceName turns the int id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
