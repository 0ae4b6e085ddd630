package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the common loading dialog layout: a JBUIRoundConstraintLayout root with a description text
 * and a progress image.
 */
public final class DialogCommonLoadingBinding implements z_2 {
  @wn_2
  public final JBUIRoundConstraintLayout rootView;

  @wn_2
  public final TextView descView;

  @wn_2
  public final ImageView progressView;

  public DialogCommonLoadingBinding(@wn_2 JBUIRoundConstraintLayout rootView,
      @wn_2 TextView dialogLoadingDescView, @wn_2 ImageView dialogLoadingProgressView) {
    this.rootView = rootView;
    this.descView = dialogLoadingDescView;
    this.progressView = dialogLoadingProgressView;
  }

  @Override
  @wn_2
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @wn_2
  public static DialogCommonLoadingBinding inflate(@wn_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @wn_2
  public static DialogCommonLoadingBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the root. Attaching, when asked, is a separate
    // addView.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_common_loading, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static DialogCommonLoadingBinding bind(@wn_2 View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ElvoLiaResources.id.dialog_loading_desc_view;
      TextView dialogLoadingDescView = (TextView) l_2.w(rootView, id);
      if (dialogLoadingDescView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.dialog_loading_progress_view;
      ImageView dialogLoadingProgressView = (ImageView) l_2.w(rootView, id);
      if (dialogLoadingProgressView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a JBUIRoundConstraintLayout.
      return new DialogCommonLoadingBinding((JBUIRoundConstraintLayout) rootView,
          dialogLoadingDescView, dialogLoadingProgressView);
    }
    // Converts the id to its resource name for the message. An unnamed id throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
