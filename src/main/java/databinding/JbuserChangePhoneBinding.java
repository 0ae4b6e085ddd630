/*
 * Gives the change-phone screen typed access to its root LinearLayout, the phone and SMS-code
 * inputs, the send-code text view and three plain views. Both inflate overloads build
 * jbuser_activity_change_phone and pass it to bind, which looks up six ids in a fixed order. The
 * binding is built only when all six are found. Otherwise bind throws a NullPointerException
 * carrying the resource name of the first missing id, so a layout edit that drops or renames a
 * view fails at bind time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Views of the change-phone screen.
 */
public final class JbuserChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View jbuserChangePhoneStatusViewHolder;

  @NonNull
  public final View jbuserChangePhoneBackView;

  @NonNull
  public final EditText jbuserChangePhoneNumberInput;

  @NonNull
  public final EditText jbuserChangePhoneSmsCodeInput;

  @NonNull
  public final TextView jbuserChangePhoneGetSmsCode;

  @NonNull
  public final View jbuserChangePhoneSubmitView;

  private JbuserChangePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull View jbuserChangePhoneStatusViewHolder,
      @NonNull View jbuserChangePhoneBackView,
      @NonNull EditText jbuserChangePhoneNumberInput,
      @NonNull EditText jbuserChangePhoneSmsCodeInput,
      @NonNull TextView jbuserChangePhoneGetSmsCode,
      @NonNull View jbuserChangePhoneSubmitView) {
    this.rootView = rootView;
    this.jbuserChangePhoneStatusViewHolder = jbuserChangePhoneStatusViewHolder;
    this.jbuserChangePhoneBackView = jbuserChangePhoneBackView;
    this.jbuserChangePhoneNumberInput = jbuserChangePhoneNumberInput;
    this.jbuserChangePhoneSmsCodeInput = jbuserChangePhoneSmsCodeInput;
    this.jbuserChangePhoneGetSmsCode = jbuserChangePhoneGetSmsCode;
    this.jbuserChangePhoneSubmitView = jbuserChangePhoneSubmitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_activity_change_phone, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserChangePhoneBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Each failed lookup breaks out with id holding that id. For example, a missing SMS-code field
    // leaves id at jbuser_change_phone_smscode_edit_text, which the throw below names.
    missingId: {
      id = R.id.jbuser_change_phone_status_view_holder;
      View jbuserChangePhoneStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_title_back_view;
      View jbuserChangePhoneBackView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneBackView == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_phone_edit_text;
      // The generic lookup casts to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of the missing-view error.
      EditText jbuserChangePhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.jbuser_change_phone_smscode_edit_text;
      EditText jbuserChangePhoneSmsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneSmsCodeInput == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_smscode_get_view;
      TextView jbuserChangePhoneGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneGetSmsCode == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_confirm_button;
      View jbuserChangePhoneSubmitView = ViewBindings.findChildViewById(rootView, id);
      if (jbuserChangePhoneSubmitView == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups; a root that is not a LinearLayout throws
      // ClassCastException.
      return new JbuserChangePhoneBinding((LinearLayout) rootView,
          jbuserChangePhoneStatusViewHolder,
          jbuserChangePhoneBackView,
          jbuserChangePhoneNumberInput,
          jbuserChangePhoneSmsCodeInput,
          jbuserChangePhoneGetSmsCode,
          jbuserChangePhoneSubmitView);
    }
    // Reached only via break; getResourceName gives the readable name of the id tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
