package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.jbui.widget.JBUIProgressView;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the views of the ppt generating layout. Every field is assigned once, and none is null
 * when built through bind.
 */
public final class PptGeneratingBinding implements z_2 {
  @wn_2
  public final LinearLayout root;

  @wn_2
  public final TextView descView;

  @wn_2
  public final JBUIProgressView progressView;

  @wn_2
  public final JBUIRoundTextView retryButton;

  @wn_2
  public final ConstraintLayout statusViewHolder;

  @wn_2
  public final JBUIAlphaImageView titleBack;

  @wn_2
  public final TextView titleView;

  public PptGeneratingBinding(@wn_2 LinearLayout rootView,
      @wn_2 TextView pptGeneratingDescView,
      @wn_2 JBUIProgressView pptGeneratingProgressView,
      @wn_2 JBUIRoundTextView pptGeneratingRetryButton,
      @wn_2 ConstraintLayout pptGeneratingStatusViewHolder,
      @wn_2 JBUIAlphaImageView pptGeneratingTitleBack, @wn_2 TextView pptGeneratingTitleView) {
    this.root = rootView;
    this.descView = pptGeneratingDescView;
    this.progressView = pptGeneratingProgressView;
    this.retryButton = pptGeneratingRetryButton;
    this.statusViewHolder = pptGeneratingStatusViewHolder;
    this.titleBack = pptGeneratingTitleBack;
    this.titleView = pptGeneratingTitleView;
  }

  @Override
  @wn_2
  public LinearLayout getRoot() {
    return root;
  }

  @wn_2
  public static PptGeneratingBinding inflate(@wn_2 LayoutInflater inflater) {
    // With no parent, the root's layout width and height attributes are not applied.
    return inflate(inflater, null, false);
  }

  @wn_2
  public static PptGeneratingBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view passed to bind is always the layout root and never
    // the parent.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_fragment_ppt_generating, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static PptGeneratingBinding bind(@wn_2 View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the error below, so the reported id is the first missing one
    // in this order.
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_desc_view;
      TextView pptGeneratingDescView = l_2.w(rootView, id);
      if (pptGeneratingDescView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_progress_view;
      JBUIProgressView pptGeneratingProgressView = l_2.w(rootView, id);
      if (pptGeneratingProgressView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_retry_button;
      JBUIRoundTextView pptGeneratingRetryButton = l_2.w(rootView, id);
      if (pptGeneratingRetryButton == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_status_view_holder;
      ConstraintLayout pptGeneratingStatusViewHolder = l_2.w(rootView, id);
      if (pptGeneratingStatusViewHolder == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_title_back;
      JBUIAlphaImageView pptGeneratingTitleBack = l_2.w(rootView, id);
      if (pptGeneratingTitleBack == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_title_view;
      TextView pptGeneratingTitleView = l_2.w(rootView, id);
      if (pptGeneratingTitleView == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. A non-LinearLayout root throws
      // ClassCastException here.
      return new PptGeneratingBinding((LinearLayout) rootView, pptGeneratingDescView,
          pptGeneratingProgressView, pptGeneratingRetryButton, pptGeneratingStatusViewHolder,
          pptGeneratingTitleBack, pptGeneratingTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Fails as soon as bind runs rather than at the first use of a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
