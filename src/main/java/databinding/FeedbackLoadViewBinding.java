/*
 * Wraps the load-more footer so callers reach its text view through a field. inflate adds the
 * merge layout's children straight into the caller's container, then hands that container to bind.
 * bind looks up the text view and, if it is absent, throws naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.FeedbackResources;

/**
 * Binding of the load-more footer (feedback_load_more_view_layout, a merge layout). The layout is
 * inflated into the given parent, which becomes the root.
 */
public final class FeedbackLoadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView loadMoreText;

  private FeedbackLoadViewBinding(@NonNull View rootView, @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackLoadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail before inflation, since a merge layout can only
    // be inflated into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(FeedbackResources.layout.feedback_load_more_view_layout, parent);
    // The parent becomes the root, not an inflated view, so getRoot returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static FeedbackLoadViewBinding bind(@NonNull View rootView) {
    int id = FeedbackResources.id.feedback_load_more_text_view;
    TextView loadMoreText = ViewBindings.findChildViewById(rootView, id);
    if (loadMoreText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FeedbackLoadViewBinding(rootView, loadMoreText);
  }
}
