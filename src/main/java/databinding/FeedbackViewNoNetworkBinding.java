/*
 * Wraps the no-network panel's root LinearLayout so a host binding can expose it. bind looks up no
 * children; it only rejects a null root and casts the rest.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of the included feedback_view_no_network layout.
 */
public final class FeedbackViewNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FeedbackViewNoNetworkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewNoNetworkBinding bind(@NonNull View rootView) {
    // Checked explicitly because, with no child lookup, a null root would pass the cast and be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails here with ClassCastException.
    return new FeedbackViewNoNetworkBinding((LinearLayout) rootView);
  }
}
