/*
 * Binds the dialog layout elvolia_dialog_gen_with_outl to a JBUIRoundLinearLayout root and ten
 * typed child views. These are clear, close, edit, example, generate and paste views, plus two tab
 * and indicator pairs named titleOutlineMarkd and titleOutlineText. inflate loads the layout and
 * calls bind. bind finds every child by id and constructs the binding only when all ten exist,
 * throwing a NullPointerException that names the first missing id otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.round.JBUIRoundView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogGenWithOutlBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView clearView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final AppCompatEditText editView;

  @NonNull
  public final JBUIRoundTextView exampleView;

  @NonNull
  public final JBUIRoundTextView generateButtonView;

  @NonNull
  public final JBUIRoundTextView pasteView;

  @NonNull
  public final JBUIRoundView titleOutlineMarkdInd;

  @NonNull
  public final LinearLayout titleOutlineMarkdTab;

  @NonNull
  public final JBUIRoundView titleOutlineTextInd;

  @NonNull
  public final LinearLayout titleOutlineTextTab;

  /**
   * Parameters carry the gwo prefix of their view ids, and the fields drop it. For example,
   * titleOutlineMarkdInd is the view with id gwo_title_outline_markd_ind.
   */
  public DialogGenWithOutlBinding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull JBUIRoundTextView gwoClearView, @NonNull ImageView gwoCloseView,
      @NonNull AppCompatEditText gwoEditView, @NonNull JBUIRoundTextView gwoExampleView,
      @NonNull JBUIRoundTextView gwoGenerateButtonView,
      @NonNull JBUIRoundTextView gwoPasteView, @NonNull JBUIRoundView gwoTitleOutlineMarkdInd,
      @NonNull LinearLayout gwoTitleOutlineMarkdTab,
      @NonNull JBUIRoundView gwoTitleOutlineTextInd,
      @NonNull LinearLayout gwoTitleOutlineTextTab) {
    this.rootView = rootView;
    this.clearView = gwoClearView;
    this.closeView = gwoCloseView;
    this.editView = gwoEditView;
    this.exampleView = gwoExampleView;
    this.generateButtonView = gwoGenerateButtonView;
    this.pasteView = gwoPasteView;
    this.titleOutlineMarkdInd = gwoTitleOutlineMarkdInd;
    this.titleOutlineMarkdTab = gwoTitleOutlineMarkdTab;
    this.titleOutlineTextInd = gwoTitleOutlineTextInd;
    this.titleOutlineTextTab = gwoTitleOutlineTextTab;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenWithOutlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenWithOutlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed as attachToRoot, so the inflater only uses the parent for layout
    // params. Attachment, when requested, comes from addView, and bind then receives the same
    // root.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_gen_with_outl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenWithOutlBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // The ten lookups run in the order listed below and stop at the first null. A dialog missing
    // both gwo_paste_view and gwo_title_outline_text_tab reports only gwo_paste_view.
    missingId: {
      id = ElvoLiaResources.id.gwo_clear_view;
      JBUIRoundTextView gwoClearView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (gwoClearView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_close_view;
      ImageView gwoCloseView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gwoCloseView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_edit_view;
      // The cast throws ClassCastException if a view with this id exists but is not an
      // AppCompatEditText. A null result passes the cast and reaches the check below.
      AppCompatEditText gwoEditView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (gwoEditView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_example_view;
      JBUIRoundTextView gwoExampleView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (gwoExampleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_generate_button_view;
      JBUIRoundTextView gwoGenerateButtonView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (gwoGenerateButtonView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_paste_view;
      JBUIRoundTextView gwoPasteView = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (gwoPasteView == null) {
        break missingId;
      }

      // The indicators are typed as JBUIRoundView and the tabs as LinearLayout. A view of another
      // type under any of these ids makes its cast throw ClassCastException.
      id = ElvoLiaResources.id.gwo_title_outline_markd_ind;
      JBUIRoundView gwoTitleOutlineMarkdInd = (JBUIRoundView) ViewBindings.findChildViewById(rootView, id);
      if (gwoTitleOutlineMarkdInd == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_title_outline_markd_tab;
      LinearLayout gwoTitleOutlineMarkdTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gwoTitleOutlineMarkdTab == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_title_outline_text_ind;
      JBUIRoundView gwoTitleOutlineTextInd = (JBUIRoundView) ViewBindings.findChildViewById(rootView, id);
      if (gwoTitleOutlineTextInd == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_title_outline_text_tab;
      LinearLayout gwoTitleOutlineTextTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (gwoTitleOutlineTextTab == null) {
        break missingId;
      }

      // Reached only after every child was found. The root must be a JBUIRoundLinearLayout, or
      // this cast throws ClassCastException.
      return new DialogGenWithOutlBinding((JBUIRoundLinearLayout) rootView, gwoClearView,
          gwoCloseView, gwoEditView, gwoExampleView, gwoGenerateButtonView, gwoPasteView,
          gwoTitleOutlineMarkdInd, gwoTitleOutlineMarkdTab, gwoTitleOutlineTextInd,
          gwoTitleOutlineTextTab);
    }
    // Reached only through break, with id holding the lookup that returned null. It is resolved to
    // its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
