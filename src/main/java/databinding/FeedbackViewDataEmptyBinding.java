/*
 * Binds an included empty-data panel: bind checks that its LinearLayout root holds the text view,
 * then wraps both for the host screen's binding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.FeedbackResources;

/**
 * Binding of the included feedback_view_data_empty layout.
 */
public final class FeedbackViewDataEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  private FeedbackViewDataEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackViewDataEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the throw with id still set.
    missingId: {
      id = FeedbackResources.id.feedback_empty_data_text_view;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      // The cast comes after the lookup, so a missing text view is reported before a wrong root
      // type would be.
      return new FeedbackViewDataEmptyBinding((LinearLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
