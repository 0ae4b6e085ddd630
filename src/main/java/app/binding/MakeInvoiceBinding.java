/*
 * Binds the invoice request screen: a status bar, a title row, company and personal type choices,
 * the taitou and suihao inputs, an email input and a submit view, all under a LinearLayout root.
 * inflate builds the layout, optionally appends it to a parent and hands the root to bind. bind
 * looks up thirteen ids in order and builds the binding only if each is found. The first missing
 * id ends the search and is reported by name in a NullPointerException.
 */
package app.binding;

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

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the invoice request screen.
 */
public final class MakeInvoiceBinding implements ViewBinding {
  /**
   * Root; bind's cast requires the layout to start with a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View makeInvoiceStatusBar;

  @NonNull
  public final View titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View selectTypeContainer;

  /**
   * selectTypeCompany and selectTypePersonal are plain Views, so the binding imposes no widget
   * type on the two type choices.
   */
  @NonNull
  public final View selectTypeCompany;

  @NonNull
  public final View selectTypePersonal;

  @NonNull
  public final View makeInvoiceContainer;

  @NonNull
  public final TextView taitouTitleView;

  /**
   * taitouEditView, suihaoEditView and emailEditView are the three EditText fields; each lookup
   * fails with ClassCastException if its id is on a different widget class.
   */
  @NonNull
  public final EditText taitouEditView;

  /**
   * suihaoInputView has an id separate from suihaoEditView, so the layout must define both.
   */
  @NonNull
  public final View suihaoInputView;

  @NonNull
  public final EditText suihaoEditView;

  @NonNull
  public final EditText emailEditView;

  @NonNull
  public final View makeInvoiceButton;

  /**
   * Fourteen positional parameters: the order here, the assignments and the call in bind must stay
   * aligned. Several parameters share the View type, so a swap would still compile.
   */
  private MakeInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull View makeInvoiceStatusBar,
      @NonNull View titleBack,
      @NonNull TextView titleView,
      @NonNull View selectTypeContainer,
      @NonNull View selectTypeCompany,
      @NonNull View selectTypePersonal,
      @NonNull View makeInvoiceContainer,
      @NonNull TextView taitouTitleView,
      @NonNull EditText taitouEditView,
      @NonNull View suihaoInputView,
      @NonNull EditText suihaoEditView,
      @NonNull EditText emailEditView,
      @NonNull View makeInvoiceButton) {
    this.rootView = rootView;
    this.makeInvoiceStatusBar = makeInvoiceStatusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.selectTypeContainer = selectTypeContainer;
    this.selectTypeCompany = selectTypeCompany;
    this.selectTypePersonal = selectTypePersonal;
    this.makeInvoiceContainer = makeInvoiceContainer;
    this.taitouTitleView = taitouTitleView;
    this.taitouEditView = taitouEditView;
    this.suihaoInputView = suihaoInputView;
    this.suihaoEditView = suihaoEditView;
    this.emailEditView = emailEditView;
    this.makeInvoiceButton = makeInvoiceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: layout_ attributes on the root are not converted to layout params
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_make_invoice, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeInvoiceBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Lookups run in this order; a break skips the return and reaches the throw with id at the
    // failing lookup.
    missingId: {
      id = ElvoLiaResources.id.make_invoice_status_bar;
      View makeInvoiceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (makeInvoiceStatusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.make_invoice_title_back;
      View titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.make_invoice_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // From here the ids use the mi_ prefix, while the status bar, title and button ids use
      // make_invoice_; both spellings must exist in the layout.
      id = ElvoLiaResources.id.mi_select_type_container;
      View selectTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mi_select_type_company;
      View selectTypeCompany = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeCompany == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mi_select_type_personal;
      View selectTypePersonal = ViewBindings.findChildViewById(rootView, id);
      if (selectTypePersonal == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mi_make_invoice_container;
      View makeInvoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (makeInvoiceContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mi_taitou_title_view;
      TextView taitouTitleView = ViewBindings.findChildViewById(rootView, id);
      if (taitouTitleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mi_taitou_edit_view;
      EditText taitouEditView = ViewBindings.findChildViewById(rootView, id);
      if (taitouEditView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mi_suihao_input_view;
      View suihaoInputView = ViewBindings.findChildViewById(rootView, id);
      if (suihaoInputView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mi_suihao_edit_view;
      EditText suihaoEditView = ViewBindings.findChildViewById(rootView, id);
      if (suihaoEditView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.mi_email_edit_view;
      EditText emailEditView = ViewBindings.findChildViewById(rootView, id);
      if (emailEditView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.make_invoice_button_view;
      View makeInvoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (makeInvoiceButton == null) {
        break missingId;
      }

      // Cast needs a LinearLayout root; reached only when all thirteen lookups returned views.
      return new MakeInvoiceBinding((LinearLayout) rootView,
          makeInvoiceStatusBar,
          titleBack,
          titleView,
          selectTypeContainer,
          selectTypeCompany,
          selectTypePersonal,
          makeInvoiceContainer,
          taitouTitleView,
          taitouEditView,
          suihaoInputView,
          suihaoEditView,
          emailEditView,
          makeInvoiceButton);
    }
    // For example, if mi_email_edit_view is missing, eleven lookups pass, id holds that value, and
    // the message ends with its resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
