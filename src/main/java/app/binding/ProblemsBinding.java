/*
 * Gives typed access to the eight required views of one inflated common-problems layout. inflate
 * creates the tree from the layout resource and defers to bind, which looks up each child by id
 * under the root in a fixed order. bind throws naming the first missing one; otherwise it casts
 * the root to LinearLayout and passes it with all eight views to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the common-problems page: the answer text, its empty and loading states, and the log
 * export entry.
 */
public final class ProblemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View problemsStatusBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * contentView and contentText are separate lookups with separate ids, so the scroll container
   * and the text inside it can be missing independently, each with its own message.
   */
  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final ElvoLiaUsualEmptyView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * A TextView, not a button class. bind requires it like every other field, so a layout without
   * problems_export_logger cannot be bound at all.
   */
  @NonNull
  public final TextView exportLogger;

  private ProblemsBinding(@NonNull LinearLayout rootView,
      @NonNull View problemsStatusBar,
      @NonNull ImageView titleBack,
      @NonNull TextView titleView,
      @NonNull ScrollView contentView,
      @NonNull TextView contentText,
      @NonNull ElvoLiaUsualEmptyView emptyView,
      @NonNull LinearLayout loadingView,
      @NonNull TextView exportLogger) {
    this.rootView = rootView;
    this.problemsStatusBar = problemsStatusBar;
    this.titleBack = titleBack;
    this.titleView = titleView;
    this.contentView = contentView;
    this.contentText = contentText;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.exportLogger = exportLogger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no generated layout params, so the caller must supply them
    // when adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProblemsBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Example: if the layout lacks problems_content_text and problems_loading_view, the fifth
    // lookup breaks out first and the message names problems_content_text. Fixing only that id
    // leads to a second failure naming problems_loading_view.
    missingId: {
      id = ElvoLiaResources.id.problems_status_bar;
      View problemsStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (problemsStatusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.problems_title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.problems_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.problems_content_view;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.problems_content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.problems_empty_view;
      ElvoLiaUsualEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.problems_loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.problems_export_logger;
      TextView exportLogger = ViewBindings.findChildViewById(rootView, id);
      if (exportLogger == null) {
        break missingId;
      }

      // Argument order follows the constructor. titleView, contentText and exportLogger are all
      // TextView, so swapping them compiles yet binds the wrong view.
      return new ProblemsBinding((LinearLayout) rootView,
          problemsStatusBar,
          titleBack,
          titleView,
          contentView,
          contentText,
          emptyView,
          loadingView,
          exportLogger);
    }
    // getResourceName returns the full package:type/entry form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
