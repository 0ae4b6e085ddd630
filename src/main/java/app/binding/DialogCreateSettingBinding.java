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

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the nine views of the create setting dialog layout, root included. The fields are final
 * and set only by the constructor.
 */
public final class DialogCreateSettingBinding implements z_2 {
  @wn_2
  public final JBUIRoundConstraintLayout rootView;

  @wn_2
  public final JBUIRoundTextView cancelView;

  @wn_2
  public final JBUIRoundTextView confirmView;

  @wn_2
  public final LinearLayout controlContainer;

  @wn_2
  public final LinearLayout languageContainer;

  @wn_2
  public final AppCompatSpinner languageSpinner;

  @wn_2
  public final LinearLayout reporterContainer;

  @wn_2
  public final AppCompatEditText reporterEdit;

  @wn_2
  public final TextView titleView;

  public DialogCreateSettingBinding(@wn_2 JBUIRoundConstraintLayout rootView,
      @wn_2 JBUIRoundTextView createSettingCancelView,
      @wn_2 JBUIRoundTextView createSettingConfirmView,
      @wn_2 LinearLayout createSettingControlContainer,
      @wn_2 LinearLayout createSettingLanguageContainer,
      @wn_2 AppCompatSpinner createSettingLanguageSpinner,
      @wn_2 LinearLayout createSettingReporterContainer,
      @wn_2 AppCompatEditText createSettingReporterEdit, @wn_2 TextView createSettingTitleView) {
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
  @wn_2
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @wn_2
  public static DialogCreateSettingBinding inflate(@wn_2 LayoutInflater inflater) {
    // With no parent, the root gets no generated layout params, so layout_ attributes on the XML
    // root are dropped.
    return inflate(inflater, null, false);
  }

  @wn_2
  public static DialogCreateSettingBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent. A parent,
    // when one is given, is still used to build layout params.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_create_setting, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static DialogCreateSettingBinding bind(@wn_2 View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // The eight lookups run in a fixed order. If several ids are missing, only the first one is
    // named in the exception.
    missingId: {
      id = ElvoLiaResources.id.create_setting_cancel_view;
      JBUIRoundTextView cancelView = (JBUIRoundTextView) l_2.w(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_confirm_view;
      JBUIRoundTextView confirmView = (JBUIRoundTextView) l_2.w(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_control_container;
      LinearLayout controlContainer = (LinearLayout) l_2.w(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_language_container;
      LinearLayout languageContainer = (LinearLayout) l_2.w(rootView, id);
      if (languageContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_language_spinner;
      AppCompatSpinner languageSpinner = (AppCompatSpinner) l_2.w(rootView, id);
      if (languageSpinner == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_reporter_container;
      LinearLayout reporterContainer = (LinearLayout) l_2.w(rootView, id);
      if (reporterContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_reporter_edit;
      AppCompatEditText reporterEdit = (AppCompatEditText) l_2.w(rootView, id);
      if (reporterEdit == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.create_setting_title_view;
      TextView titleView = (TextView) l_2.w(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a JBUIRoundConstraintLayout
      // throws ClassCastException.
      return new DialogCreateSettingBinding((JBUIRoundConstraintLayout) rootView, cancelView,
          confirmView, controlContainer, languageContainer, languageSpinner, reporterContainer,
          reporterEdit, titleView);
    }
    // The numeric id becomes its full resource name for the message. An id with no name would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
