/*
 * Binds the six required child views of the common dialog layout to typed fields. inflate inflates
 * the layout and passes the root to bind. bind looks up each view by id in a fixed order and
 * builds the binding only when all are found. The first missing view ends the lookup and causes a
 * NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Views of the user center common dialog.
 */
public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View imageSpace;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView positiveView;

  @NonNull
  public final TextView negativeView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CommonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView,
      @NonNull View imageSpace,
      @NonNull TextView titleView,
      @NonNull TextView contentView,
      @NonNull TextView positiveView,
      @NonNull TextView negativeView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageSpace = imageSpace;
    this.titleView = titleView;
    this.contentView = contentView;
    this.positiveView = positiveView;
    this.negativeView = negativeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_dialog_common, parent, false);
    // attachToParent true needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Every failed lookup leaves this labelled block by break, so the code after the block runs
    // only when a view is missing.
    missingId: {
      id = R.id.jbuser_common_top_image_view;
      // ViewBindings searches the root's descendants, not the root view itself, and gives null
      // when nothing matches.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.jbuser_dialog_common_holder_view;
      View imageSpace = ViewBindings.findChildViewById(rootView, id);
      if (imageSpace == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_confirm_view;
      TextView positiveView = ViewBindings.findChildViewById(rootView, id);
      if (positiveView == null) {
        break missingId;
      }

      id = R.id.jbuser_common_dialog_cancel_view;
      TextView negativeView = ViewBindings.findChildViewById(rootView, id);
      if (negativeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout, for example a
      // view from another layout.
      return new CommonDialogBinding((ConstraintLayout) rootView,
          imageView,
          imageSpace,
          titleView,
          contentView,
          positiveView,
          negativeView);
    }
    // getResourceName turns the int id into its package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
