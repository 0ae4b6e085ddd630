/*
 * Binds the model-detail activity layout elvolia_activity_model_detail to typed fields. Both
 * inflate methods load that layout and hand its root to bind. bind looks up five child views by
 * id, casts the root to LinearLayout, and passes everything to the constructor. The fields are
 * final and set once, so a binding keeps the views found at bind time, and getRoot returns the
 * same root that bind received.
 */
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

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityModelDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JBUIRoundTextView createButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View modelDetailStatusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Each parameter is named after its view id with the model_detail prefix. The fields drop that
   * prefix except modelDetailStatusBar, so createButton holds the view with id
   * model_detail_create_button.
   */
  public ActivityModelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull JBUIRoundTextView modelDetailCreateButton,
      @NonNull RecyclerView modelDetailRecyclerView, @NonNull View modelDetailStatusBar,
      @NonNull JBUIAlphaImageView modelDetailTitleBack, @NonNull TextView modelDetailTitleView) {
    this.rootView = rootView;
    this.createButton = modelDetailCreateButton;
    this.recyclerView = modelDetailRecyclerView;
    this.modelDetailStatusBar = modelDetailStatusBar;
    this.titleBack = modelDetailTitleBack;
    this.titleView = modelDetailTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only lets the inflater build layout params
    // for the root, and attaching is done by the explicit addView below.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_model_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only the earliest missing
    // view is reported. For example, a layout lacking both the recycler view and the title view
    // reports model_detail_recycler_view.
    missingId: {
      id = ElvoLiaResources.id.model_detail_create_button;
      JBUIRoundTextView modelDetailCreateButton = (JBUIRoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (modelDetailCreateButton == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_detail_recycler_view;
      RecyclerView modelDetailRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (modelDetailRecyclerView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_detail_status_bar;
      // Not cast, so a view of any type with this id is accepted.
      View modelDetailStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (modelDetailStatusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_detail_title_back;
      JBUIAlphaImageView modelDetailTitleBack = (JBUIAlphaImageView) ViewBindings.findChildViewById(rootView, id);
      if (modelDetailTitleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_detail_title_view;
      TextView modelDetailTitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (modelDetailTitleView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast throws ClassCastException if the
      // root passed to bind is not a LinearLayout.
      return new ActivityModelDetailBinding((LinearLayout) rootView, modelDetailCreateButton,
          modelDetailRecyclerView, modelDetailStatusBar, modelDetailTitleBack, modelDetailTitleView);
    }
    // Reached only by break. getResourceName turns the id that was being looked up into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
