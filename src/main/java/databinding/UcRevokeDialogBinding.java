/*
 * Binds the jbuser_dialog_revoke_confirm layout: a tips text, a code input, a code button, and
 * confirm and cancel views. inflate inflates the layout and hands the root to bind. bind looks up
 * the five views in declaration order and throws for the first id it cannot find. Field names and
 * ids differ, so the id lookups in bind are the reference for which view fills which field.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Views of the account deletion confirm dialog.
 */
public final class UcRevokeDialogBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final TextView smsCodeTips;

  @NonNull
  public final EditText smsCodeEdit;

  @NonNull
  public final TextView smsCodeButton;

  @NonNull
  public final View confirmButton;

  @NonNull
  public final View cancelButton;

  private UcRevokeDialogBinding(@NonNull ViewGroup rootView,
      @NonNull TextView smsCodeTips,
      @NonNull EditText smsCodeEdit,
      @NonNull TextView smsCodeButton,
      @NonNull View confirmButton,
      @NonNull View cancelButton) {
    this.rootView = rootView;
    this.smsCodeTips = smsCodeTips;
    this.smsCodeEdit = smsCodeEdit;
    this.smsCodeButton = smsCodeButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root carries no LayoutParams from its XML until a
   * container adds it.
   */
  @NonNull
  public static UcRevokeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcRevokeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_dialog_revoke_confirm, parent, false);
    // Attaching needs a real parent; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any inflated root of this layout works, but it must be a ViewGroup, because the constructor
   * call casts it.
   */
  @NonNull
  public static UcRevokeDialogBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.jbuser_revoke_confirm_desc_view;
      // smsCodeTips is filled from the view with id jbuser_revoke_confirm_desc_view; a missing
      // view sends control to the throw with this id.
      TextView smsCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeTips == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_edittext;
      // The implicit cast on assignment needs an EditText or subclass here, or ClassCastException
      // is thrown instead of the missing-view error.
      EditText smsCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEdit == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_smscode_button;
      TextView smsCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_confirm_view;
      // Typed as plain View, so any view class carrying this id satisfies the lookup, as does the
      // cancel view below.
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_confirm_cancel_view;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Runs only after all five lookups returned a view.
      return new UcRevokeDialogBinding((ViewGroup) rootView,
          smsCodeTips,
          smsCodeEdit,
          smsCodeButton,
          confirmButton,
          cancelButton);
    }
    // Only the first missing id is reported. If both the edit text and the cancel view are
    // missing, the message names jbuser_revoke_confirm_smscode_edittext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
