/*
 * Gives typed access to the six required views of one inflated outline-generating layout, with a
 * LinearLayout root. The inflate overloads only build the view tree and delegate to bind. bind
 * resolves each child by id under that root and throws a NullPointerException naming the first id
 * it cannot find; otherwise it builds a holder whose fields never change afterwards.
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
 * Views of the outline generating step: the streamed outline text, the in-progress tip and the
 * failure state.
 */
public final class OutlineCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View outlineCreateStatusBar;

  @NonNull
  public final ImageView outlineCreateTitleBack;

  @NonNull
  public final LinearLayout outlineCreateIngView;

  /**
   * Found by its own id anywhere under the root, so it may sit inside outlineCreateContentView or
   * elsewhere without changing the lookup.
   */
  @NonNull
  public final TextView outlineCreateTextView;

  /**
   * Declared as the platform ScrollView, so a layout that swaps in another scrolling class under
   * this id makes bind fail with a ClassCastException at the lookup.
   */
  @NonNull
  public final ScrollView outlineCreateContentView;

  @NonNull
  public final ElvoLiaUsualEmptyView outlineCreateFailureView;

  private OutlineCreateBinding(@NonNull LinearLayout rootView,
      @NonNull View outlineCreateStatusBar,
      @NonNull ImageView outlineCreateTitleBack,
      @NonNull LinearLayout outlineCreateIngView,
      @NonNull TextView outlineCreateTextView,
      @NonNull ScrollView outlineCreateContentView,
      @NonNull ElvoLiaUsualEmptyView outlineCreateFailureView) {
    this.rootView = rootView;
    this.outlineCreateStatusBar = outlineCreateStatusBar;
    this.outlineCreateTitleBack = outlineCreateTitleBack;
    this.outlineCreateIngView = outlineCreateIngView;
    this.outlineCreateTextView = outlineCreateTextView;
    this.outlineCreateContentView = outlineCreateContentView;
    this.outlineCreateFailureView = outlineCreateFailureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_fragment_outline_create, parent, false);
    // The parent is used twice: for layout params during inflation and, only when attachToParent
    // is true, as the container the root is added to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineCreateBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Lookups run in field order, from status bar to failure view. With the ing view and the
    // failure view both absent, the break fires at outline_create_ing_view and the failure view is
    // never looked up.
    missingId: {
      id = ElvoLiaResources.id.outline_create_status_bar;
      View outlineCreateStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (outlineCreateStatusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.outline_create_title_back;
      ImageView outlineCreateTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (outlineCreateTitleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.outline_create_ing_view;
      LinearLayout outlineCreateIngView = ViewBindings.findChildViewById(rootView, id);
      if (outlineCreateIngView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.outline_create_text_view;
      TextView outlineCreateTextView = ViewBindings.findChildViewById(rootView, id);
      if (outlineCreateTextView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.outline_create_content_view;
      ScrollView outlineCreateContentView = ViewBindings.findChildViewById(rootView, id);
      if (outlineCreateContentView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.outline_create_failure_view;
      ElvoLiaUsualEmptyView outlineCreateFailureView = ViewBindings.findChildViewById(rootView, id);
      if (outlineCreateFailureView == null) {
        break missingId;
      }

      // Reached only once all six lookups returned non-null. The root cast to LinearLayout throws
      // ClassCastException if the layout's top element has another class.
      return new OutlineCreateBinding((LinearLayout) rootView,
          outlineCreateStatusBar,
          outlineCreateTitleBack,
          outlineCreateIngView,
          outlineCreateTextView,
          outlineCreateContentView,
          outlineCreateFailureView);
    }
    // Resolved from the root's resources only on failure, so the id-to-name lookup costs nothing
    // on a successful bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
