/*
 * Binds the create-setting dialog layout elvolia_dialog_create_setting to eight typed child views
 * under a JBUIRoundConstraintLayout root. These are a title, cancel and confirm views, a control
 * container, a language container with a spinner, and a reporter container with an edit field.
 * inflate loads the layout and hands the root to bind. bind looks up every child by id and returns
 * a binding only when all eight are found. Otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogCreateSettingBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final LinearLayout controlContainer;

  @NonNull
  public final LinearLayout languageContainer;

  @NonNull
  public final AppCompatSpinner languageSpinner;

  @NonNull
  public final LinearLayout reporterContainer;

  @NonNull
  public final AppCompatEditText reporterEdit;

  @NonNull
  public final TextView titleView;

  /**
   * Each parameter carries the create_setting prefix of its id, and each field drops it. For
   * example, languageSpinner holds the view with id create_setting_language_spinner.
   */
  public DialogCreateSettingBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull JBUIRoundTextView createSettingCancelView,
      @NonNull JBUIRoundTextView createSettingConfirmView,
      @NonNull LinearLayout createSettingControlContainer,
      @NonNull LinearLayout createSettingLanguageContainer,
      @NonNull AppCompatSpinner createSettingLanguageSpinner,
      @NonNull LinearLayout createSettingReporterContainer,
      @NonNull AppCompatEditText createSettingReporterEdit, @NonNull TextView createSettingTitleView) {
    this.rootView = rootView;
    this.cancelView = createSettingCancelView;
    this.confirmView = createSettingConfirmView;
    this.controlContainer = createSettingControlContainer;
    this.languageContainer = createSettingLanguageContainer;
    this.languageSpinner = createSettingLanguageSpinner;
    this.reporterContainer = createSettingReporterContainer;
    this.reporterEdit = createSettingReporterEdit;
    this.titleView = createSettingTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. The parent, if any, only supplies layout params, and
    // the optional addView below does the attaching before bind runs on the root.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_create_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Lookups run in a fixed order: cancel, confirm, control container, language container,
    // spinner, reporter container, edit, title. If the spinner and title are both absent, the
    // spinner's id is reported, since it comes first.
    missingId: {
      id = ElvoLiaResources.id.create_setting_cancel_view;
      JBUIRoundTextView cancelView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_confirm_view;
      JBUIRoundTextView confirmView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_control_container;
      LinearLayout controlContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_language_container;
      LinearLayout languageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_language_spinner;
      // A view with this id that is not an AppCompatSpinner makes the cast throw
      // ClassCastException before the null check. A null result passes the cast and is caught
      // below.
      AppCompatSpinner languageSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_reporter_container;
      LinearLayout reporterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reporterContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_reporter_edit;
      // As with the spinner, the cast fails with ClassCastException if this id belongs to a view
      // that is not an AppCompatEditText.
      AppCompatEditText reporterEdit = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (reporterEdit == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must be a
      // JBUIRoundConstraintLayout or this cast throws ClassCastException.
      return new DialogCreateSettingBinding((JBUIRoundConstraintLayout) rootView, cancelView,
          confirmView, controlContainer, languageContainer, languageSpinner, reporterContainer,
          reporterEdit, titleView);
    }
    // id still holds the id whose lookup returned null. getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
