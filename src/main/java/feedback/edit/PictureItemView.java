/*
 * A view binding whose only content is its FrameLayout root; it looks up no child views.
 */
package feedback.edit;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of one included feedback_upload_image_item (an image slot).
 */
public final class PictureItemView implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PictureItemView(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureItemView bind(@NonNull View rootView) {
    // Checked explicitly because Java callers can pass null despite @NonNull; the exception
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails here with ClassCastException.
    return new PictureItemView((FrameLayout) rootView);
  }
}
