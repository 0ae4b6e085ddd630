/*
 * Holds the views of the elvolia_activity_detail_show layout for the document preview screen.
 * inflate creates the layout and then calls bind, which looks up each required child by id. bind
 * returns a binding only when all eight views are present; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * private constructor, so a binding always refers to the views of a single inflated layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalnevan.elvolia.module.basetool.widget.ElvoLiaDocPrevTbsWidget;
import com.zalnevan.elvolia.module.basetool.widget.ElvoLiaDocPreviewWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the document preview screen.
 */
public final class DetailShowBinding implements ViewBinding {
  /**
   * The layout's root view. bind casts the given view to LinearLayout, so the layout's root must
   * be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final View titleBack;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View mypptView;

  /**
   * Both preview widgets are required children; bind fails if either id is missing from the
   * layout.
   */
  @NonNull
  public final ElvoLiaDocPrevTbsWidget contentTbsView;

  @NonNull
  public final ElvoLiaDocPreviewWidget contentWebView;

  @NonNull
  public final View changeView;

  @NonNull
  public final View exportView;

  private DetailShowBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBar,
      @NonNull View titleBack,
      @NonNull TextView titleView,
      @NonNull View mypptView,
      @NonNull ElvoLiaDocPrevTbsWidget contentTbsView,
      @NonNull ElvoLiaDocPreviewWidget contentWebView,
      @NonNull View changeView,
      @NonNull View exportView) {
    this.rootView = rootView;
    this.statusBar = statusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.mypptView = mypptView;
    this.contentTbsView = contentTbsView;
    this.contentWebView = contentWebView;
    this.changeView = changeView;
    this.exportView = exportView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_detail_show, parent, false);
    // attachToParent needs a non-null parent, because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailShowBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Labeled block: any missing view breaks out to the error path below and skips the
    // constructor. Reaching the return means every lookup succeeded.
    missingId: {
      id = ElvoLiaResources.id.detail_show_status_bar;
      // findChildViewById searches inside the root, so every id must belong to a view within the
      // layout.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.detail_show_title_back;
      View titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.detail_show_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.detail_show_myppt_view;
      View mypptView = ViewBindings.findChildViewById(rootView, id);
      if (mypptView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.detail_show_content_tbs_view;
      ElvoLiaDocPrevTbsWidget contentTbsView = ViewBindings.findChildViewById(rootView, id);
      if (contentTbsView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.detail_show_content_web_view;
      ElvoLiaDocPreviewWidget contentWebView = ViewBindings.findChildViewById(rootView, id);
      if (contentWebView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.detail_show_change_view;
      View changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.detail_show_export_view;
      View exportView = ViewBindings.findChildViewById(rootView, id);
      if (exportView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of a different layout is passed in.
      return new DetailShowBinding((LinearLayout) rootView,
          statusBar,
          titleBack,
          titleView,
          mypptView,
          contentTbsView,
          contentWebView,
          changeView,
          exportView);
    }
    // getResourceName gives the full name of the last id looked up, for example
    // <package>:id/detail_show_title_view when the third lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
