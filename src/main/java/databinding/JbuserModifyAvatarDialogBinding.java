/*
 * Gives the avatar source picker typed access to its root LinearLayout and three views. inflate
 * builds jbuser_dialog_modify_avatar, optionally attaches it, and passes it to bind. bind looks up
 * the three ids in order and throws a NullPointerException naming the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Views of the avatar source picker.
 */
public final class JbuserModifyAvatarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cameraButton;

  @NonNull
  public final View albumButton;

  @NonNull
  public final View cancelButton;

  private JbuserModifyAvatarDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View cameraButton,
      @NonNull View albumButton,
      @NonNull View cancelButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.albumButton = albumButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserModifyAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserModifyAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_dialog_modify_avatar, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserModifyAvatarDialogBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // A failed lookup breaks out with id set to the id just tried. For example, a missing album
    // view means the message names jbuser_profile_pick_picture.
    missingId: {
      id = R.id.jbuser_profile_take_picture;
      View cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_pick_picture;
      View albumButton = ViewBindings.findChildViewById(rootView, id);
      if (albumButton == null) {
        break missingId;
      }

      // The lookup searches only inside this root, so the same id used in the nickname dialog's
      // layout does not collide.
      id = R.id.jbuser_profile_modify_cancel_view;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The cast runs after all lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new JbuserModifyAvatarDialogBinding((LinearLayout) rootView,
          cameraButton,
          albumButton,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
