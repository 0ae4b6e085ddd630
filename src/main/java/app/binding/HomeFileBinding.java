/*
 * Binds the FILE tab's status holder, loading view, empty view and file list to typed fields.
 * inflate builds the fragment layout and passes its root to bind. bind resolves the four ids in
 * order and throws, naming the first absent id. So the loading, empty and list views must all
 * exist in the layout at once, whatever state is shown, and the root must be a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the FILE tab: status holder, list, and the empty and loading states.
 */
public final class HomeFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fileStatusViewHolder;

  @NonNull
  public final View fileLoadingView;

  @NonNull
  public final View fileEmptyView;

  /**
   * Must be a RecyclerView or subclass under its id, or the typed lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView fileRecyclerView;

  private HomeFileBinding(@NonNull LinearLayout rootView,
      @NonNull View fileStatusViewHolder,
      @NonNull View fileLoadingView,
      @NonNull View fileEmptyView,
      @NonNull RecyclerView fileRecyclerView) {
    this.rootView = rootView;
    this.fileStatusViewHolder = fileStatusViewHolder;
    this.fileLoadingView = fileLoadingView;
    this.fileEmptyView = fileEmptyView;
    this.fileRecyclerView = fileRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it.
   */
  @NonNull
  public static HomeFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_fragment_home_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFileBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Example: a layout missing the empty view passes the status holder and loading lookups, then
    // breaks with id at file_empty_view and never reaches the list.
    missingId: {
      id = ElvoLiaResources.id.file_status_view_holder;
      View fileStatusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (fileStatusViewHolder == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.file_loading_view;
      View fileLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (fileLoadingView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.file_empty_view;
      View fileEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (fileEmptyView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.file_recycler_view;
      RecyclerView fileRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fileRecyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout makes a fragment layout with another root type fail here after all
      // lookups pass.
      return new HomeFileBinding((LinearLayout) rootView,
          fileStatusViewHolder,
          fileLoadingView,
          fileEmptyView,
          fileRecyclerView);
    }
    // The id left by the failed lookup is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
