/*
 * Gives the feedback screen typed access to its root LinearLayout and five views. Either inflate
 * overload builds the feedback_main_activity tree and passes it to bind. bind looks up each view
 * by id in a fixed order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. bind can also be called on a tree inflated
 * elsewhere.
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
 * Views of the feedback screen.
 */
public final class FeedbackMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View feedbackMainStatusHolder;

  @NonNull
  public final View backButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView mineButton;

  @NonNull
  public final RecyclerView recyclerView;

  private FeedbackMainBinding(@NonNull LinearLayout rootView,
      @NonNull View feedbackMainStatusHolder,
      @NonNull View backButton,
      @NonNull TextView titleView,
      @NonNull TextView mineButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.feedbackMainStatusHolder = feedbackMainStatusHolder;
    this.backButton = backButton;
    this.titleView = titleView;
    this.mineButton = mineButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(FeedbackResources.layout.feedback_main_activity, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackMainBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and landing
    // on the throw below with id still set. For example, if the title view is absent, id is
    // feedback_main_title_view and the message ends with that resource name.
    missingId: {
      id = FeedbackResources.id.feedback_main_status_holder;
      View feedbackMainStatusHolder = ViewBindings.findChildViewById(rootView, id);
      if (feedbackMainStatusHolder == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_main_title_back;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_main_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_main_mine_view;
      TextView mineButton = ViewBindings.findChildViewById(rootView, id);
      if (mineButton == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_main_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new FeedbackMainBinding((LinearLayout) rootView,
          feedbackMainStatusHolder,
          backButton,
          titleView,
          mineButton,
          recyclerView);
    }
    // Reached only via break; getResourceName turns the numeric id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
