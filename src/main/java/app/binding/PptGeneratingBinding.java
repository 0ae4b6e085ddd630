/*
 * Gives typed access to the views of a PPT-generating screen layout: title bar parts, a
 * description, a progress view, a retry button and a status holder. `inflate` loads the layout and
 * returns `bind` applied to its root. `bind` looks up six required descendant views in a fixed
 * order, casts the root to `LinearLayout`, and builds the binding. A missing view makes `bind`
 * throw with the resource name of the first id that was not found. The lookup types and the root
 * cast must match the layout's elements.
 */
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

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PptGeneratingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView descView;

  @NonNull
  public final JBUIProgressView progressView;

  /**
   * Unlike the other fields, this one keeps the full lookup name, so code that uses this binding
   * refers to it by that name.
   */
  @NonNull
  public final JBUIRoundTextView pptGeneratingRetryButton;

  @NonNull
  public final ConstraintLayout statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  public PptGeneratingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pptGeneratingDescView,
      @NonNull JBUIProgressView pptGeneratingProgressView,
      @NonNull JBUIRoundTextView pptGeneratingRetryButton,
      @NonNull ConstraintLayout pptGeneratingStatusViewHolder,
      @NonNull JBUIAlphaImageView pptGeneratingTitleBack, @NonNull TextView pptGeneratingTitleView) {
    this.root = rootView;
    this.descView = pptGeneratingDescView;
    this.progressView = pptGeneratingProgressView;
    this.pptGeneratingRetryButton = pptGeneratingRetryButton;
    this.statusViewHolder = pptGeneratingStatusViewHolder;
    this.titleBack = pptGeneratingTitleBack;
    this.titleView = pptGeneratingTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PptGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root carries no parent layout params and is not in any
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PptGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so that `inflate` returns the layout root itself, which is what
    // `bind` expects. The parent, if any, only contributes layout params.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_fragment_ppt_generating, parent, false);
    // Manual attach. With `attachToParent` true, `parent` must not be null, or `addView` is called
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PptGeneratingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_desc_view;
      TextView pptGeneratingDescView = ViewBindings.findChildViewById(rootView, id);
      if (pptGeneratingDescView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_progress_view;
      // The progress view's id must resolve to a `JBUIProgressView` or a subclass. The generic
      // lookup casts it, and a mismatch throws `ClassCastException` instead of reporting a missing
      // view.
      JBUIProgressView pptGeneratingProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pptGeneratingProgressView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_retry_button;
      JBUIRoundTextView pptGeneratingRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (pptGeneratingRetryButton == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_status_view_holder;
      // A `ConstraintLayout` that must lie somewhere under the root. `findChildViewById` finds
      // descendants at any depth, not only direct children.
      ConstraintLayout pptGeneratingStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (pptGeneratingStatusViewHolder == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_title_back;
      JBUIAlphaImageView pptGeneratingTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (pptGeneratingTitleBack == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.ppt_generating_title_view;
      TextView pptGeneratingTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pptGeneratingTitleView == null) {
        break missingId;
      }

      // Casts the root, so the layout's top-level element must be a `LinearLayout`. Otherwise
      // `ClassCastException` is thrown even though every child lookup succeeded.
      return new PptGeneratingBinding((LinearLayout) rootView, pptGeneratingDescView,
          pptGeneratingProgressView, pptGeneratingRetryButton, pptGeneratingStatusViewHolder,
          pptGeneratingTitleBack, pptGeneratingTitleView);
    }
    // Only reached through a `break`, so `id` always refers to a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
