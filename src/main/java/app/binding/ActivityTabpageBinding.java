package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.elvolia.home.tablet.ElvoLiaHomeTabLayout;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the tab page activity layout: a FrameLayout root, its content container and the tab
 * layout.
 */
public final class ActivityTabpageBinding implements z_2 {
  @wn_2
  public final FrameLayout rootView;

  @wn_2
  public final FrameLayout contentContainer;

  @wn_2
  public final ElvoLiaHomeTabLayout tabContainer;

  public ActivityTabpageBinding(@wn_2 FrameLayout rootView,
      @wn_2 FrameLayout tabPageContentContainer,
      @wn_2 ElvoLiaHomeTabLayout tabPageTabContainer) {
    this.rootView = rootView;
    this.contentContainer = tabPageContentContainer;
    this.tabContainer = tabPageTabContainer;
  }

  @Override
  @wn_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @wn_2
  public static ActivityTabpageBinding inflate(@wn_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @wn_2
  public static ActivityTabpageBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the root itself is returned. The parent only supplies layout
    // params.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_tabpage, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static ActivityTabpageBinding bind(@wn_2 View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // The content container is checked first, so it is the one reported if both are missing.
    missingId: {
      id = ElvoLiaResources.id.tab_page_content_container;
      FrameLayout tabPageContentContainer = (FrameLayout) l_2.w(rootView, id);
      if (tabPageContentContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.tab_page_tab_container;
      ElvoLiaHomeTabLayout tabPageTabContainer = (ElvoLiaHomeTabLayout) l_2.w(rootView, id);
      if (tabPageTabContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new ActivityTabpageBinding((FrameLayout) rootView, tabPageContentContainer,
          tabPageTabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
