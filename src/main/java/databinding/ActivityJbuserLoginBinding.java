/*
 * View binding for the jbuser_activity_login layout. inflate inflates the layout and passes the
 * root to bind. bind looks up every required child by id, in a fixed order, and either builds the
 * binding with all of them or throws on the first one missing. Callers then use the binding's
 * public fields instead of calling findViewById.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Views of the SMS login screen.
 */
public final class ActivityJbuserLoginBinding implements ViewBinding {
  /**
   * The layout's root must be a LinearLayout: bind casts it, so changing the root's type makes
   * binding fail with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View jbuserLoginStatusViewHolder;

  /**
   * This field is looked up by the id jbuser_login_title_back_view, so its name and the id differ.
   */
  @NonNull
  public final View jbuserLoginCloseButton;

  @NonNull
  public final EditText jbuserLoginPhoneEdit;

  @NonNull
  public final EditText jbuserLoginSmscodeEdit;

  /**
   * This field is found by jbuser_login_smscode_button_view, and the view must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView jbuserLoginSmscodeButton;

  @NonNull
  public final View jbuserLoginProtocolContainer;

  @NonNull
  public final CheckBox jbuserLoginProtocolCheckbox;

  /**
   * This field is looked up by jbuser_login_protocol_view.
   */
  @NonNull
  public final TextView jbuserLoginProtocolText;

  /**
   * This field is looked up by jbuser_login_login_button.
   */
  @NonNull
  public final View jbuserLoginSubmitButton;

  /**
   * This field is looked up by jbuser_login_type_wechat_view.
   */
  @NonNull
  public final View jbuserLoginWechatView;

  /**
   * This field is looked up by jbuser_login_type_onekey_view.
   */
  @NonNull
  public final View jbuserLoginOnekeyView;

  private ActivityJbuserLoginBinding(@NonNull LinearLayout rootView,
      @NonNull View jbuserLoginStatusViewHolder,
      @NonNull View jbuserLoginCloseButton,
      @NonNull EditText jbuserLoginPhoneEdit,
      @NonNull EditText jbuserLoginSmscodeEdit,
      @NonNull TextView jbuserLoginSmscodeButton,
      @NonNull View jbuserLoginProtocolContainer,
      @NonNull CheckBox jbuserLoginProtocolCheckbox,
      @NonNull TextView jbuserLoginProtocolText,
      @NonNull View jbuserLoginSubmitButton,
      @NonNull View jbuserLoginWechatView,
      @NonNull View jbuserLoginOnekeyView) {
    this.rootView = rootView;
    this.jbuserLoginStatusViewHolder = jbuserLoginStatusViewHolder;
    this.jbuserLoginCloseButton = jbuserLoginCloseButton;
    this.jbuserLoginPhoneEdit = jbuserLoginPhoneEdit;
    this.jbuserLoginSmscodeEdit = jbuserLoginSmscodeEdit;
    this.jbuserLoginSmscodeButton = jbuserLoginSmscodeButton;
    this.jbuserLoginProtocolContainer = jbuserLoginProtocolContainer;
    this.jbuserLoginProtocolCheckbox = jbuserLoginProtocolCheckbox;
    this.jbuserLoginProtocolText = jbuserLoginProtocolText;
    this.jbuserLoginSubmitButton = jbuserLoginSubmitButton;
    this.jbuserLoginWechatView = jbuserLoginWechatView;
    this.jbuserLoginOnekeyView = jbuserLoginOnekeyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJbuserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJbuserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJbuserLoginBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // A labelled block: any break skips the constructor and falls through to the error below, so
    // only a complete set of views reaches the return.
    missingId: {
      id = R.id.jbuser_login_status_view_holder;
      // findChildViewById searches below the root, so each id must belong to a descendant, not to
      // the root itself.
      View jbuserLoginStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_login_title_back_view;
      View jbuserLoginCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginCloseButton == null) {
        break missingId;
      }

      id = R.id.jbuser_login_phone_edit_text;
      // The typed local casts whatever view is found. If the id sits on a view of another type,
      // this throws a ClassCastException instead of reporting the view as missing.
      EditText jbuserLoginPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginPhoneEdit == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_edit_text;
      EditText jbuserLoginSmscodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginSmscodeEdit == null) {
        break missingId;
      }

      id = R.id.jbuser_login_smscode_button_view;
      TextView jbuserLoginSmscodeButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginSmscodeButton == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_container;
      View jbuserLoginProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginProtocolContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_checkbox;
      CheckBox jbuserLoginProtocolCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginProtocolCheckbox == null) {
        break missingId;
      }

      id = R.id.jbuser_login_protocol_view;
      TextView jbuserLoginProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginProtocolText == null) {
        break missingId;
      }

      id = R.id.jbuser_login_login_button;
      View jbuserLoginSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginSubmitButton == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_wechat_view;
      View jbuserLoginWechatView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginWechatView == null) {
        break missingId;
      }

      id = R.id.jbuser_login_type_onekey_view;
      View jbuserLoginOnekeyView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserLoginOnekeyView == null) {
        break missingId;
      }

      // This cast is where a root of a different type fails.
      return new ActivityJbuserLoginBinding((LinearLayout) rootView,
          jbuserLoginStatusViewHolder,
          jbuserLoginCloseButton,
          jbuserLoginPhoneEdit,
          jbuserLoginSmscodeEdit,
          jbuserLoginSmscodeButton,
          jbuserLoginProtocolContainer,
          jbuserLoginProtocolCheckbox,
          jbuserLoginProtocolText,
          jbuserLoginSubmitButton,
          jbuserLoginWechatView,
          jbuserLoginOnekeyView);
    }
    // Example: if jbuser_login_protocol_checkbox is absent, id still holds that value, and the
    // message ends with its full resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
