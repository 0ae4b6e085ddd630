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

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the eleven views of the gen-with-outline dialog layout, root included. The constructor
 * parameters keep the gwo prefix that the field names drop.
 */
public final class DialogGenWithOutlBinding implements z_2 {
  @wn_2
  public final JBUIRoundLinearLayout rootView;

  @wn_2
  public final JBUIRoundTextView clearView;

  @wn_2
  public final ImageView closeView;

  @wn_2
  public final AppCompatEditText editView;

  @wn_2
  public final JBUIRoundTextView exampleView;

  @wn_2
  public final JBUIRoundTextView generateButtonView;

  @wn_2
  public final JBUIRoundTextView pasteView;

  @wn_2
  public final JBUIRoundView titleOutlineMarkdInd;

  @wn_2
  public final LinearLayout titleOutlineMarkdTab;

  @wn_2
  public final JBUIRoundView titleOutlineTextInd;

  @wn_2
  public final LinearLayout titleOutlineTextTab;

  public DialogGenWithOutlBinding(@wn_2 JBUIRoundLinearLayout rootView,
      @wn_2 JBUIRoundTextView gwoClearView, @wn_2 ImageView gwoCloseView,
      @wn_2 AppCompatEditText gwoEditView, @wn_2 JBUIRoundTextView gwoExampleView,
      @wn_2 JBUIRoundTextView gwoGenerateButtonView,
      @wn_2 JBUIRoundTextView gwoPasteView, @wn_2 JBUIRoundView gwoTitleOutlineMarkdInd,
      @wn_2 LinearLayout gwoTitleOutlineMarkdTab,
      @wn_2 JBUIRoundView gwoTitleOutlineTextInd,
      @wn_2 LinearLayout gwoTitleOutlineTextTab) {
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
  @wn_2
  public JBUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @wn_2
  public static DialogGenWithOutlBinding inflate(@wn_2 LayoutInflater inflater) {
    // A null parent gives the root no generated layout params, so the XML root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @wn_2
  public static DialogGenWithOutlBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so it returns the root rather than the parent. A parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_gen_with_outl, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static DialogGenWithOutlBinding bind(@wn_2 View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // There are ten lookups in a fixed order. With several ids missing, only the first is
    // reported; for example, a missing clear view hides a missing paste view.
    missingId: {
      id = ElvoLiaResources.id.gwo_clear_view;
      JBUIRoundTextView gwoClearView = (JBUIRoundTextView) l_2.w(rootView, id);
      if (gwoClearView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_close_view;
      ImageView gwoCloseView = (ImageView) l_2.w(rootView, id);
      if (gwoCloseView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_edit_view;
      AppCompatEditText gwoEditView = (AppCompatEditText) l_2.w(rootView, id);
      if (gwoEditView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_example_view;
      JBUIRoundTextView gwoExampleView = (JBUIRoundTextView) l_2.w(rootView, id);
      if (gwoExampleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_generate_button_view;
      JBUIRoundTextView gwoGenerateButtonView = (JBUIRoundTextView) l_2.w(rootView, id);
      if (gwoGenerateButtonView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_paste_view;
      JBUIRoundTextView gwoPasteView = (JBUIRoundTextView) l_2.w(rootView, id);
      if (gwoPasteView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_title_outline_markd_ind;
      JBUIRoundView gwoTitleOutlineMarkdInd = (JBUIRoundView) l_2.w(rootView, id);
      if (gwoTitleOutlineMarkdInd == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_title_outline_markd_tab;
      LinearLayout gwoTitleOutlineMarkdTab = (LinearLayout) l_2.w(rootView, id);
      if (gwoTitleOutlineMarkdTab == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_title_outline_text_ind;
      JBUIRoundView gwoTitleOutlineTextInd = (JBUIRoundView) l_2.w(rootView, id);
      if (gwoTitleOutlineTextInd == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwo_title_outline_text_tab;
      LinearLayout gwoTitleOutlineTextTab = (LinearLayout) l_2.w(rootView, id);
      if (gwoTitleOutlineTextTab == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root other than JBUIRoundLinearLayout throws
      // ClassCastException.
      return new DialogGenWithOutlBinding((JBUIRoundLinearLayout) rootView, gwoClearView,
          gwoCloseView, gwoEditView, gwoExampleView, gwoGenerateButtonView, gwoPasteView,
          gwoTitleOutlineMarkdInd, gwoTitleOutlineMarkdTab, gwoTitleOutlineTextInd,
          gwoTitleOutlineTextTab);
    }
    // The id becomes its full resource name for the message. An unnamed id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
