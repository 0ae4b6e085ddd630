/*
 * Binds the MODEL tab layout to six typed child fields plus its LinearLayout root, following an
 * inflate-then-bind path: inflate builds the layout, optionally appends it to a parent and passes
 * the root to bind. bind looks up the ids from the status holder down to the loading container. It
 * throws a NullPointerException naming the first id it cannot find, so a returned binding has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the MODEL tab: status holder, the attribute tabs and their pages, and the empty and
 * loading states.
 */
public final class HomeModelBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts to LinearLayout, so the XML root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, unlike the plain View status holder of the MINE tab, so layout-specific
   * calls work without a cast.
   */
  @NonNull
  public final LinearLayout modelStatusViewHolder;

  @NonNull
  public final TabLayout scrollTabView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout contentViewContainer;

  /**
   * Custom view type; the lookup must find this exact class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ElvoLiaUsualEmptyView emptyViewContainer;

  @NonNull
  public final LinearLayout loadingViewContainer;

  private HomeModelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modelStatusViewHolder,
      @NonNull TabLayout scrollTabView,
      @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout contentViewContainer,
      @NonNull ElvoLiaUsualEmptyView emptyViewContainer,
      @NonNull LinearLayout loadingViewContainer) {
    this.rootView = rootView;
    this.modelStatusViewHolder = modelStatusViewHolder;
    this.scrollTabView = scrollTabView;
    this.viewPager = viewPager;
    this.contentViewContainer = contentViewContainer;
    this.emptyViewContainer = emptyViewContainer;
    this.loadingViewContainer = loadingViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the result stands alone until the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_fragment_home_model, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeModelBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Labelled block: any null lookup breaks out past the return to the throw, with id still
    // naming the failed lookup.
    missingId: {
      id = ElvoLiaResources.id.model_status_view_holder;
      LinearLayout modelStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (modelStatusViewHolder == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_scroll_tab_view;
      TabLayout scrollTabView = ViewBindings.findChildViewById(rootView, id);
      if (scrollTabView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_view_pager;
      // If this id belongs to something other than a ViewPager2, the generic lookup's implied cast
      // throws ClassCastException at this line instead of the missing-view error.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_content_view_container;
      LinearLayout contentViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentViewContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_empty_view_container;
      ElvoLiaUsualEmptyView emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_loading_view_container;
      LinearLayout loadingViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewContainer == null) {
        break missingId;
      }

      return new HomeModelBinding((LinearLayout) rootView,
          modelStatusViewHolder,
          scrollTabView,
          viewPager,
          contentViewContainer,
          emptyViewContainer,
          loadingViewContainer);
    }
    // For example, if only model_empty_view_container is absent, the first four lookups succeed,
    // id is left at that value, and the message ends with its resolved name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
