package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the views of the model detail activity layout. Every field is set once by the constructor
 * and never reassigned.
 */
public final class ActivityModelDetailBinding implements z_2 {
  @wn_2
  public final LinearLayout rootView;

  @wn_2
  public final JBUIRoundTextView createButton;

  @wn_2
  public final RecyclerView recyclerView;

  @wn_2
  public final View statusBar;

  @wn_2
  public final JBUIAlphaImageView titleBack;

  @wn_2
  public final TextView titleView;

  public ActivityModelDetailBinding(@wn_2 LinearLayout rootView,
      @wn_2 JBUIRoundTextView modelDetailCreateButton,
      @wn_2 RecyclerView modelDetailRecyclerView, @wn_2 View modelDetailStatusBar,
      @wn_2 JBUIAlphaImageView modelDetailTitleBack, @wn_2 TextView modelDetailTitleView) {
    this.rootView = rootView;
    this.createButton = modelDetailCreateButton;
    this.recyclerView = modelDetailRecyclerView;
    this.statusBar = modelDetailStatusBar;
    this.titleBack = modelDetailTitleBack;
    this.titleView = modelDetailTitleView;
  }

  @Override
  @wn_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @wn_2
  public static ActivityModelDetailBinding inflate(@wn_2 LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, so the layout_ attributes
    // on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @wn_2
  public static ActivityModelDetailBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root itself. A non-null parent still
    // supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_model_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static ActivityModelDetailBinding bind(@wn_2 View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Lookups run in this order, so when several views are missing only the first id is reported.
    missingId: {
      id = ElvoLiaResources.id.model_detail_create_button;
      JBUIRoundTextView modelDetailCreateButton = (JBUIRoundTextView) l_2.w(rootView, id);
      if (modelDetailCreateButton == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_detail_recycler_view;
      RecyclerView modelDetailRecyclerView = (RecyclerView) l_2.w(rootView, id);
      if (modelDetailRecyclerView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_detail_status_bar;
      View modelDetailStatusBar = l_2.w(rootView, id);
      if (modelDetailStatusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_detail_title_back;
      JBUIAlphaImageView modelDetailTitleBack = (JBUIAlphaImageView) l_2.w(rootView, id);
      if (modelDetailTitleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_detail_title_view;
      TextView modelDetailTitleView = (TextView) l_2.w(rootView, id);
      if (modelDetailTitleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new ActivityModelDetailBinding((LinearLayout) rootView, modelDetailCreateButton,
          modelDetailRecyclerView, modelDetailStatusBar, modelDetailTitleBack, modelDetailTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
