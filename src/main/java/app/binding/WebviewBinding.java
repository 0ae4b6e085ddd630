/*
 * Gives typed access to the views of the web page layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which looks up ten required children in order. bind either builds
 * the binding through the private constructor or throws, naming the first id missing. The binding
 * only holds references, so loading pages, progress and state switching are left to the code that
 * uses it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.elvolia.module.webview.widget.ElvoLiaWebProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the web page activity: title bar with back, close and refresh, progress bar, the web
 * view and its loading and empty states.
 */
public final class WebviewBinding implements ViewBinding {
  /**
   * This is the same object as the view passed to bind, cast to LinearLayout and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View webviewStatusBar;

  @NonNull
  public final ImageView webviewTitleBack;

  /**
   * It is bound from the id webview_close_view, so search the layout by that id, not by this
   * field's name, when changing the view.
   */
  @NonNull
  public final ImageView webviewTitleClose;

  @NonNull
  public final FrameLayout webviewCloseContainer;

  @NonNull
  public final ImageView webviewTitleRefresh;

  @NonNull
  public final TextView webviewTitleView;

  @NonNull
  public final ElvoLiaWebProgressBar webviewProgressBar;

  /**
   * Held as a reference only; the binding never configures, loads or destroys it.
   */
  @NonNull
  public final WebView webviewWebview;

  @NonNull
  public final LinearLayout webviewDataLoading;

  @NonNull
  public final ElvoLiaUsualEmptyView webviewDataEmpty;

  /**
   * Private, so bind is the only caller. The back, close and refresh parameters are all ImageView,
   * so swapping two of them in bind's call compiles and binds the wrong views.
   */
  private WebviewBinding(@NonNull LinearLayout rootView,
      @NonNull View webviewStatusBar,
      @NonNull ImageView webviewTitleBack,
      @NonNull ImageView webviewTitleClose,
      @NonNull FrameLayout webviewCloseContainer,
      @NonNull ImageView webviewTitleRefresh,
      @NonNull TextView webviewTitleView,
      @NonNull ElvoLiaWebProgressBar webviewProgressBar,
      @NonNull WebView webviewWebview,
      @NonNull LinearLayout webviewDataLoading,
      @NonNull ElvoLiaUsualEmptyView webviewDataEmpty) {
    this.rootView = rootView;
    this.webviewStatusBar = webviewStatusBar;
    this.webviewTitleBack = webviewTitleBack;
    this.webviewTitleClose = webviewTitleClose;
    this.webviewCloseContainer = webviewCloseContainer;
    this.webviewTitleRefresh = webviewTitleRefresh;
    this.webviewTitleView = webviewTitleView;
    this.webviewProgressBar = webviewProgressBar;
    this.webviewWebview = webviewWebview;
    this.webviewDataLoading = webviewDataLoading;
    this.webviewDataEmpty = webviewDataEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and drops the root element's layout params, since the inflater
    // has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_webview, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if a view is missing, the root is already inside parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Any null lookup breaks out of this block to the throw; the return inside is reached only
    // when all ten views were found.
    missingId: {
      id = ElvoLiaResources.id.webview_status_bar;
      View webviewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewStatusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.webview_title_back;
      ImageView webviewTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleBack == null) {
        break missingId;
      }

      // The close image is looked up before its container, so a layout missing both is reported as
      // missing webview_close_view.
      id = ElvoLiaResources.id.webview_close_view;
      ImageView webviewTitleClose = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleClose == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.webview_close_container;
      FrameLayout webviewCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewCloseContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.webview_title_refresh;
      ImageView webviewTitleRefresh = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleRefresh == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.webview_title_view;
      TextView webviewTitleView = ViewBindings.findChildViewById(rootView, id);
      if (webviewTitleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.webview_progress_bar;
      ElvoLiaWebProgressBar webviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgressBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.webview_webview;
      // The generic result is cast to WebView at this assignment, so a view of another class under
      // this id throws ClassCastException here, not the missing-view exception.
      WebView webviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (webviewWebview == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.webview_data_loading;
      LinearLayout webviewDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (webviewDataLoading == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.webview_data_empty;
      ElvoLiaUsualEmptyView webviewDataEmpty = ViewBindings.findChildViewById(rootView, id);
      if (webviewDataEmpty == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a LinearLayout fails with
      // ClassCastException only after every child was found.
      return new WebviewBinding((LinearLayout) rootView,
          webviewStatusBar,
          webviewTitleBack,
          webviewTitleClose,
          webviewCloseContainer,
          webviewTitleRefresh,
          webviewTitleView,
          webviewProgressBar,
          webviewWebview,
          webviewDataLoading,
          webviewDataEmpty);
    }
    // getResourceName gives the id's full name, with package and id/ type, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
