/*
 * Binds the views of the jbuser_dialog_wechat_login layout to typed fields, so callers skip
 * findViewById. Both inflate overloads inflate the layout and pass its root to bind. bind looks up
 * six views by id in a fixed order. It either builds the binding from them or throws for the first
 * id it cannot find. The binding holds only the view references it found at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Views of the WeChat login dialog.
 */
public final class JbuserWechatBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View closeView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final View loginButton;

  @NonNull
  public final View protocolLayout;

  @NonNull
  public final CheckBox protocolCheckBox;

  @NonNull
  public final TextView protocolTextView;

  private JbuserWechatBinding(@NonNull ViewGroup rootView,
      @NonNull View closeView,
      @NonNull ImageView avatarView,
      @NonNull View loginButton,
      @NonNull View protocolLayout,
      @NonNull CheckBox protocolCheckBox,
      @NonNull TextView protocolTextView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.avatarView = avatarView;
    this.loginButton = loginButton;
    this.protocolLayout = protocolLayout;
    this.protocolCheckBox = protocolCheckBox;
    this.protocolTextView = protocolTextView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's own layout_ attributes get no LayoutParams, so the container
   * that later receives the root decides its size.
   */
  @NonNull
  public static JbuserWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_dialog_wechat_login, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root, for example one set as dialog content. The root must be a
   * ViewGroup, because the constructor call below casts it.
   */
  @NonNull
  public static JbuserWechatBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.jbuser_wechat_close_view;
      // findChildViewById returns null when no view under the root has this id, which ends the
      // block through the break.
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_image_view;
      // The generic result is cast to ImageView on assignment, so a view of another class with
      // this id throws ClassCastException here rather than returning null.
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_login_view;
      View loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_protocol_container;
      View protocolLayout = ViewBindings.findChildViewById(rootView, id);
      if (protocolLayout == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_protocol_checkbox;
      CheckBox protocolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.jbuser_wechat_protocol_view;
      TextView protocolTextView = ViewBindings.findChildViewById(rootView, id);
      if (protocolTextView == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; a root that is not a ViewGroup fails here
      // with ClassCastException.
      return new JbuserWechatBinding((ViewGroup) rootView,
          closeView,
          avatarView,
          loginButton,
          protocolLayout,
          protocolCheckBox,
          protocolTextView);
    }
    // Reached only through a break, so id is the first id not found. For example, a missing close
    // view gives a name ending in id/jbuser_wechat_close_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
