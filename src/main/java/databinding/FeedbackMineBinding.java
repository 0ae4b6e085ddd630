/*
 * Gives the my-feedback screen typed access to its root LinearLayout, four plain views and three
 * state panels. inflate builds feedback_mine_activity and hands it to bind, which looks up seven
 * ids in order. For the last three ids it wraps the found view in its own binding, so each panel's
 * root type is checked when this screen binds. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.FeedbackResources;

/**
 * Views of the my-feedback screen; the three states are included layouts.
 */
public final class FeedbackMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View feedbackMineStatusHolder;

  @NonNull
  public final View newFeedbackButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested bindings for included layouts; each one's getRoot is the view found under the include's
   * id.
   */
  @NonNull
  public final FeedbackViewLoadingBinding loadingState;

  @NonNull
  public final FeedbackViewDataEmptyBinding emptyState;

  @NonNull
  public final FeedbackViewNoNetworkBinding networkErrorState;

  private FeedbackMineBinding(@NonNull LinearLayout rootView,
      @NonNull View feedbackMineStatusHolder,
      @NonNull View newFeedbackButton,
      @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView,
      @NonNull FeedbackViewLoadingBinding loadingState,
      @NonNull FeedbackViewDataEmptyBinding emptyState,
      @NonNull FeedbackViewNoNetworkBinding networkErrorState) {
    this.rootView = rootView;
    this.feedbackMineStatusHolder = feedbackMineStatusHolder;
    this.newFeedbackButton = newFeedbackButton;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.loadingState = loadingState;
    this.emptyState = emptyState;
    this.networkErrorState = networkErrorState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(FeedbackResources.layout.feedback_mine_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMineBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // A failed lookup breaks out with id still holding that id, so the throw below names it. For
    // example, a missing empty panel reports feedback_mine_data_empty.
    missingId: {
      id = FeedbackResources.id.feedback_mine_status_holder;
      View feedbackMineStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMineStatusHolder == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_mine_title_back;
      View newFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (newFeedbackButton == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_mine_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_mine_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_mine_view_loading;
      // The nested binding is built only after the include's view is found, so a null never
      // reaches the sub-binding.
      View loadingStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateView == null) {
        break missingId;
      }
      // FeedbackViewLoadingBinding.bind casts the view to FrameLayout, so a differently typed
      // include throws ClassCastException, not the error below.
      FeedbackViewLoadingBinding loadingState = FeedbackViewLoadingBinding.bind(loadingStateView);

      id = FeedbackResources.id.feedback_mine_data_empty;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // This nested bind looks up its own text view and throws its own NullPointerException if
      // that is missing. That message names the inner id, not feedback_mine_data_empty.
      FeedbackViewDataEmptyBinding emptyState = FeedbackViewDataEmptyBinding.bind(emptyStateView);

      id = FeedbackResources.id.feedback_mine_no_network;
      View networkErrorStateView = ViewBindings.findChildViewById(rootView, id);
      if (networkErrorStateView == null) {
        break missingId;
      }
      // Only a LinearLayout root passes this nested bind's cast.
      FeedbackViewNoNetworkBinding networkErrorState = FeedbackViewNoNetworkBinding.bind(networkErrorStateView);

      // The root cast to LinearLayout runs last, after all seven views and three nested bindings
      // exist.
      return new FeedbackMineBinding((LinearLayout) rootView,
          feedbackMineStatusHolder,
          newFeedbackButton,
          titleView,
          recyclerView,
          loadingState,
          emptyState,
          networkErrorState);
    }
    // Reached only via break; the message carries the resource name of the id tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
