/*
 * Looks up the nine required views of the bind-phone layout once and holds them in final fields.
 * inflate builds the layout and hands it to bind. bind finds each view by id inside the root and
 * then either returns a binding holding all of them or throws with the name of the first id it
 * could not find. The number-entry panel and the bound-number panel come from the ids
 * no_bind_container and has_bind_container.
 */
package viewbinding;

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
 * Views of the bind-phone screen.
 */
public final class JbuserBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View jbuserBindPhoneStatusViewHolder;

  /**
   * Found by the id jbuser_bind_phone_title_back_view.
   */
  @NonNull
  public final View jbuserBindPhoneBack;

  /**
   * Found by the id jbuser_bind_phone_no_bind_container.
   */
  @NonNull
  public final View jbuserBindPhoneInputContainer;

  @NonNull
  public final EditText jbuserBindPhoneNumberInput;

  @NonNull
  public final EditText jbuserBindPhoneSmsCodeInput;

  /**
   * Found by jbuser_phone_change_smscode_get_view, whose prefix differs from this screen's other
   * ids.
   */
  @NonNull
  public final TextView jbuserBindPhoneGetSmsCode;

  /**
   * Found by the id jbuser_bind_phone_has_bind_container.
   */
  @NonNull
  public final View jbuserBindPhoneBoundContainer;

  /**
   * Found by the id jbuser_bind_phone_phone_text_view.
   */
  @NonNull
  public final TextView jbuserBindPhoneBoundNumber;

  /**
   * Found by jbuser_bind_phone_confirm_button and typed TextView, so that view must be a TextView
   * or a subclass of it.
   */
  @NonNull
  public final TextView jbuserBindPhoneConfirm;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private JbuserBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull View jbuserBindPhoneStatusViewHolder,
      @NonNull View jbuserBindPhoneBack,
      @NonNull View jbuserBindPhoneInputContainer,
      @NonNull EditText jbuserBindPhoneNumberInput,
      @NonNull EditText jbuserBindPhoneSmsCodeInput,
      @NonNull TextView jbuserBindPhoneGetSmsCode,
      @NonNull View jbuserBindPhoneBoundContainer,
      @NonNull TextView jbuserBindPhoneBoundNumber,
      @NonNull TextView jbuserBindPhoneConfirm) {
    this.rootView = rootView;
    this.jbuserBindPhoneStatusViewHolder = jbuserBindPhoneStatusViewHolder;
    this.jbuserBindPhoneBack = jbuserBindPhoneBack;
    this.jbuserBindPhoneInputContainer = jbuserBindPhoneInputContainer;
    this.jbuserBindPhoneNumberInput = jbuserBindPhoneNumberInput;
    this.jbuserBindPhoneSmsCodeInput = jbuserBindPhoneSmsCodeInput;
    this.jbuserBindPhoneGetSmsCode = jbuserBindPhoneGetSmsCode;
    this.jbuserBindPhoneBoundContainer = jbuserBindPhoneBoundContainer;
    this.jbuserBindPhoneBoundNumber = jbuserBindPhoneBoundNumber;
    this.jbuserBindPhoneConfirm = jbuserBindPhoneConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View to LinearLayout, in line with the cast in bind.
    return rootView;
  }

  @NonNull
  public static JbuserBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to take them, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_activity_bind_phone, parent, false);
    // attachToParent needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view still throws even though the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static JbuserBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // The labeled block ends at the first null lookup; the code after it runs only on that path,
    // because a full match returns from inside the block.
    missingId: {
      id = R.id.jbuser_bind_phone_status_view_holder;
      // findChildViewById searches the root's descendants and not the root itself, so each view
      // must sit inside the layout.
      View jbuserBindPhoneStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneStatusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_title_back_view;
      View jbuserBindPhoneBack = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneBack == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_no_bind_container;
      View jbuserBindPhoneInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneInputContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_phone_edit_text;
      // The generic result is cast on assignment, so a view of another class under this id throws
      // ClassCastException instead of reaching the null check.
      EditText jbuserBindPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_smscode_edit_text;
      EditText jbuserBindPhoneSmsCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneSmsCodeInput == null) {
        break missingId;
      }

      id = R.id.jbuser_phone_change_smscode_get_view;
      TextView jbuserBindPhoneGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneGetSmsCode == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_has_bind_container;
      View jbuserBindPhoneBoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneBoundContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_phone_text_view;
      TextView jbuserBindPhoneBoundNumber = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneBoundNumber == null) {
        break missingId;
      }

      id = R.id.jbuser_bind_phone_confirm_button;
      TextView jbuserBindPhoneConfirm = ViewBindings.findChildViewById(rootView, id);
      if (jbuserBindPhoneConfirm == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; binding any other root type throws
      // ClassCastException.
      return new JbuserBindPhoneBinding((LinearLayout) rootView,
          jbuserBindPhoneStatusViewHolder,
          jbuserBindPhoneBack,
          jbuserBindPhoneInputContainer,
          jbuserBindPhoneNumberInput,
          jbuserBindPhoneSmsCodeInput,
          jbuserBindPhoneGetSmsCode,
          jbuserBindPhoneBoundContainer,
          jbuserBindPhoneBoundNumber,
          jbuserBindPhoneConfirm);
    }
    // getResourceName gives the full package:type/entry name, for example
    // <package>:id/jbuser_bind_phone_confirm_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
