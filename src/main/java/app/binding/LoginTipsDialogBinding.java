/*
 * Binds the login reminder dialog: an icon, two text views, and cancel and confirm views under a
 * LinearLayout root. inflate builds the layout and passes it to bind. bind looks up the five ids
 * in order and constructs the binding only if all exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the login reminder dialog.
 */
public final class LoginTipsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView loginTipsUserIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView contentView;

  /**
   * Looked up by dialog_common_cancel_view rather than a login_tips_ id, so the layout must carry
   * that id.
   */
  @NonNull
  public final View cancelView;

  /**
   * Like cancelView, found by a dialog_common_ id: dialog_common_confirm_view.
   */
  @NonNull
  public final View confirmView;

  /**
   * Only bind calls this, so all five arguments are non-null by the time it runs.
   */
  private LoginTipsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loginTipsUserIcon,
      @NonNull TextView userName,
      @NonNull TextView contentView,
      @NonNull View cancelView,
      @NonNull View confirmView) {
    this.rootView = rootView;
    this.loginTipsUserIcon = loginTipsUserIcon;
    this.userName = userName;
    this.contentView = contentView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflater builds no layout params for the root, and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_login_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTipsDialogBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Any null result breaks out of this block to the throw, skipping the return.
    missingId: {
      id = ElvoLiaResources.id.login_tips_user_icon;
      ImageView loginTipsUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginTipsUserIcon == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.login_tips_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.login_tips_content_view;
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // Fourth lookup; if it fails, the first three succeeded and the message names
      // dialog_common_cancel_view.
      id = ElvoLiaResources.id.dialog_common_cancel_view;
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.dialog_common_confirm_view;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      return new LoginTipsDialogBinding((LinearLayout) rootView,
          loginTipsUserIcon,
          userName,
          contentView,
          cancelView,
          confirmView);
    }
    // getResourceName resolves the numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
