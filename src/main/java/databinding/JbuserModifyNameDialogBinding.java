/*
 * Gives the nickname dialog typed access to its root, the name input and two views. inflate builds
 * jbuser_dialog_modify_name and passes it to bind. bind finds the three ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Views of the nickname dialog.
 */
public final class JbuserModifyNameDialogBinding implements ViewBinding {
  /**
   * Held as ViewGroup, so any ViewGroup root is accepted, unlike the LinearLayout roots of the
   * other bindings.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View cancelButton;

  private JbuserModifyNameDialogBinding(@NonNull ViewGroup rootView,
      @NonNull EditText editName,
      @NonNull View confirmButton,
      @NonNull View cancelButton) {
    this.rootView = rootView;
    this.editName = editName;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_name, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserModifyNameDialogBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // A failed lookup breaks out with id set to the id just tried, which the throw below names.
    missingId: {
      id = R.id.jbuser_profile_modify_edit_view;
      // Assigning to EditText casts the found view, so another view class under this id throws
      // ClassCastException.
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_confirm_view;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_modify_cancel_view;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The ViewGroup cast runs only after all three views are found.
      return new JbuserModifyNameDialogBinding((ViewGroup) rootView,
          editName,
          confirmButton,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
