/*
 * Binds the tab page activity layout elvolia_activity_tabpage to a FrameLayout root, a FrameLayout
 * content container and an ElvoLiaHomeTabLayout. inflate loads the layout and defers to bind. bind
 * requires both child views to exist and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.elvolia.home.tablet.ElvoLiaHomeTabLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTabpageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ElvoLiaHomeTabLayout tabPageTabContainer;

  /**
   * contentContainer is the view with id tab_page_content_container, while tabPageTabContainer
   * keeps its full id-based name.
   */
  public ActivityTabpageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabPageContentContainer,
      @NonNull ElvoLiaHomeTabLayout tabPageTabContainer) {
    this.rootView = rootView;
    this.contentContainer = tabPageContentContainer;
    this.tabPageTabContainer = tabPageTabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. The optional addView attaches the root afterwards,
    // so the returned binding holds the same root whether or not it was attached.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_tabpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabpageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // The content container is checked first, so it is the one reported when both views are
    // missing.
    missingId: {
      id = ElvoLiaResources.id.tab_page_content_container;
      FrameLayout tabPageContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabPageContentContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.tab_page_tab_container;
      // The cast throws ClassCastException if the view with this id is not an
      // ElvoLiaHomeTabLayout. A null result passes the cast and is caught by the check below.
      ElvoLiaHomeTabLayout tabPageTabContainer = (ElvoLiaHomeTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabPageTabContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityTabpageBinding((FrameLayout) rootView, tabPageContentContainer,
          tabPageTabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
