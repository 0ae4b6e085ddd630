/*
 * Wraps an inflated topic suggestion item so callers reach its root ConstraintLayout and its round
 * text view through fields. Both inflate overloads lead into bind, which looks up the one required
 * child by ID and builds the binding, throwing if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;
import com.zalnevan.jbui.round.JBUIRoundTextView;

/**
 * Typed references into R.layout.elvolia_item_topic_suggest, whose root must be a ConstraintLayout.
 */
public final class TopicSuggestItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final JBUIRoundTextView suggestItemText;

  public TopicSuggestItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView suggestItemText) {
    this.root = rootView;
    this.suggestItemText = suggestItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopicSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done separately below, so the returned root is always the item view itself.
    View root = inflater.inflate(R.layout.elvolia_item_topic_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicSuggestItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the shared error path, while a found
    // view returns early. The root cast throws ClassCastException if the layout root is not a
    // ConstraintLayout.
    missingId: {
      id = R.id.suggest_item_text_view;
      JBUIRoundTextView suggestItemText = ViewBindings.findChildViewById(rootView, id);
      if (suggestItemText == null) {
        break missingId;
      }

      return new TopicSuggestItemBinding((ConstraintLayout) rootView, suggestItemText);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
