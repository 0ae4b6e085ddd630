/*
 * Gives typed access to the views of one inflated template-choice layout. Both inflate methods
 * build the view tree from the layout resource and pass its root to bind. bind looks up each
 * required child by id in a fixed order and either throws at the first one absent or hands all
 * eight to the private constructor. Since bind is the only caller of that constructor, every
 * instance holds non-null references, each set once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the template choice step of PPT creation.
 */
public final class ModelSelectedBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the root to LinearLayout, so a layout whose top
   * element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class may carry this id in the layout.
   */
  @NonNull
  public final View statusViewHolder;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TabLayout scrollTabView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ElvoLiaUsualEmptyView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final JBUIRoundTextView nextStepView;

  private ModelSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull View statusViewHolder,
      @NonNull JBUIAlphaImageView titleBack,
      @NonNull TabLayout scrollTabView,
      @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout contentContainer,
      @NonNull ElvoLiaUsualEmptyView emptyView,
      @NonNull LinearLayout loadingView,
      @NonNull JBUIRoundTextView nextStepView) {
    this.rootView = rootView;
    this.statusViewHolder = statusViewHolder;
    this.titleBack = titleBack;
    this.scrollTabView = scrollTabView;
    this.viewPager = viewPager;
    this.contentContainer = contentContainer;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.nextStepView = nextStepView;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are generated for the root and nothing is
    // attached, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_fragment_model_selected, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSelectedBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // The block ends in return, so it is left early only through a break, and the lines after it
    // run only when a lookup came back null. Example: with both the title back and the view pager
    // absent, the break after the title_back lookup fires first and only that id is reported.
    missingId: {
      id = ElvoLiaResources.id.model_select_status_view_holder;
      View statusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_select_title_back;
      JBUIAlphaImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_select_scroll_tab_view;
      TabLayout scrollTabView = ViewBindings.findChildViewById(rootView, id);
      if (scrollTabView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_select_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_select_content_view_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_select_empty_view_container;
      ElvoLiaUsualEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_select_loading_view_container;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_select_nextstep_view;
      JBUIRoundTextView nextStepView = ViewBindings.findChildViewById(rootView, id);
      if (nextStepView == null) {
        break missingId;
      }

      return new ModelSelectedBinding((LinearLayout) rootView,
          statusViewHolder,
          titleBack,
          scrollTabView,
          viewPager,
          contentContainer,
          emptyView,
          loadingView,
          nextStepView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
