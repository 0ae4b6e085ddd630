package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the views of the protocol dialog layout: the cancel and confirm buttons, the content and
 * the title. None is null when built through bind.
 */
public final class ProtocolDialogBinding implements z_2 {
  @wn_2
  public final JBUIRoundFrameLayout root;

  @wn_2
  public final JBUIRoundTextView cancelView;

  @wn_2
  public final JBUIRoundTextView confirmView;

  @wn_2
  public final TextView contentView;

  @wn_2
  public final TextView titleView;

  public ProtocolDialogBinding(@wn_2 JBUIRoundFrameLayout rootView,
      @wn_2 JBUIRoundTextView protocolDialogCancelView,
      @wn_2 JBUIRoundTextView protocolDialogConfirmView,
      @wn_2 TextView protocolDialogContentView, @wn_2 TextView protocolDialogTitleView) {
    this.root = rootView;
    this.cancelView = protocolDialogCancelView;
    this.confirmView = protocolDialogConfirmView;
    this.contentView = protocolDialogContentView;
    this.titleView = protocolDialogTitleView;
  }

  @Override
  @wn_2
  public JBUIRoundFrameLayout getRoot() {
    return root;
  }

  @wn_2
  public static ProtocolDialogBinding inflate(@wn_2 LayoutInflater inflater) {
    // Without a parent, the root's layout width and height attributes are dropped, leaving the
    // size to whatever the view is later added to.
    return inflate(inflater, null, false);
  }

  @wn_2
  public static ProtocolDialogBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root. The parent
    // only supplies layout params.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_dialog_protocol_kindly, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static ProtocolDialogBinding bind(@wn_2 View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Cancel, confirm, content, then title: the first missing one in this order is the one
    // reported.
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.protocol_dialog_cancel_view;
      JBUIRoundTextView protocolDialogCancelView = l_2.w(rootView, id);
      if (protocolDialogCancelView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.protocol_dialog_confirm_view;
      JBUIRoundTextView protocolDialogConfirmView = l_2.w(rootView, id);
      if (protocolDialogConfirmView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.protocol_dialog_content_view;
      TextView protocolDialogContentView = l_2.w(rootView, id);
      if (protocolDialogContentView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.protocol_dialog_title_view;
      TextView protocolDialogTitleView = l_2.w(rootView, id);
      if (protocolDialogTitleView == null) {
        break missingId;
      }

      // The cast runs last. A root that is not a JBUIRoundFrameLayout throws ClassCastException
      // here rather than the missing-view error.
      return new ProtocolDialogBinding((JBUIRoundFrameLayout) rootView, protocolDialogCancelView,
          protocolDialogConfirmView, protocolDialogContentView, protocolDialogTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
