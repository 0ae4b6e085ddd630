/*
 * Binds the topic input dialog's EditText and its cancel and confirm views. inflate builds the
 * layout and passes its root to bind, which finds the three ids in order and throws a
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the topic input dialog.
 */
public final class InputSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only field typed as EditText; because the lookup is generic, any other view class under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final EditText editView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View cancelView;

  @NonNull
  public final View confirmView;

  private InputSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editView,
      @NonNull View cancelView,
      @NonNull View confirmView) {
    this.rootView = rootView;
    this.editView = editView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_input_subject, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputSubjectBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // A break jumps past the return to the throw; id keeps the value of the lookup that failed.
    missingId: {
      id = ElvoLiaResources.id.input_subject_edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.input_subject_cancel_view;
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.input_subject_confirm_view;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even after all three views were
      // found.
      return new InputSubjectBinding((LinearLayout) rootView,
          editView,
          cancelView,
          confirmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
