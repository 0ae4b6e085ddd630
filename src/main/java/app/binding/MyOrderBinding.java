/*
 * Gives typed access to the five required views of one inflated my-orders layout. inflate builds
 * the tree and defers to bind, which resolves each child by id and throws on the first absent one;
 * only then does it construct the holder, whose fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the my-orders page: the order list and its empty and loading states.
 */
public final class MyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View myOrderStatusBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final ElvoLiaUsualEmptyView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  private MyOrderBinding(@NonNull LinearLayout rootView,
      @NonNull View myOrderStatusBar,
      @NonNull ImageView titleBack,
      @NonNull RecyclerView contentView,
      @NonNull ElvoLiaUsualEmptyView emptyView,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.myOrderStatusBar = myOrderStatusBar;
    this.titleBack = titleBack;
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_my_order, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants but never matches the root
   * itself, and returns the view cast to the local's type. A view found under an id but of a
   * different class fails with a ClassCastException at the assignment, not with the missing-view
   * message.
   */
  @NonNull
  public static MyOrderBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // The label and the String declared after the block share the name missingId; Java keeps
    // labels apart from variables, so both compile.
    missingId: {
      id = ElvoLiaResources.id.my_order_status_bar;
      View myOrderStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (myOrderStatusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_content_view;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_empty_view;
      ElvoLiaUsualEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.my_order_loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, which is what lets every field be
      // declared @NonNull.
      return new MyOrderBinding((LinearLayout) rootView,
          myOrderStatusBar,
          titleBack,
          contentView,
          emptyView,
          loadingView);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, which is what
    // appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
