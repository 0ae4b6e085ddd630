/*
 * Wraps the loading panel's root so a host binding can expose it. The layout has no looked-up
 * children, so bind only checks that the root is non-null and a FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of the included feedback_view_loading layout.
 */
public final class FeedbackViewLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FeedbackViewLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewLoadingBinding bind(@NonNull View rootView) {
    // Checked explicitly because, with no child lookup, a null root would pass the cast and be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails here with ClassCastException.
    return new FeedbackViewLoadingBinding((FrameLayout) rootView);
  }
}
