/*
 * Gives typed access to one novice guide page: a rounded constraint layout background, an image, a
 * title and a description text. inflateInto inflates the page layout into a parent and binds
 * against that parent, so the root field holds the parent. bind checks the four children in order
 * and reports the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;

public final class NoviceGuideItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final JBUIRoundConstraintLayout bgView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  public NoviceGuideItemBinding(@NonNull View rootView,
      @NonNull JBUIRoundConstraintLayout noviceGuideBgView,
      @NonNull TextView noviceGuideDescView, @NonNull ImageView noviceGuideImageView,
      @NonNull TextView noviceGuideTitleView) {
    this.root = rootView;
    this.bgView = noviceGuideBgView;
    this.descView = noviceGuideDescView;
    this.imageView = noviceGuideImageView;
    this.titleView = noviceGuideTitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NoviceGuideItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so on failure id names the failing view. For
    // example, with background and description present but image absent, the exception names the
    // image view id and the title is never searched.
    missingId: {
      id = R.id.novice_guide_bg_view;
      JBUIRoundConstraintLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.novice_guide_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.novice_guide_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.novice_guide_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NoviceGuideItemBinding(rootView, bgView, descView, imageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NoviceGuideItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check fires before inflation, so a null parent leaves nothing inflated and fails
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.elvolia_novice_guide_item_view, parent);
    return bind(parent);
  }
}
