/*
 * Binds the elvolia_fragment_model_list_detail layout, whose root must be a FrameLayout holding a
 * RecyclerView, an empty-state view and a loading LinearLayout. The inflate overloads inflate the
 * layout and hand the root to bind. bind fetches the three children in order and either builds the
 * binding or throws for the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of one template list page: the list and its empty and loading states. The list row is
 * app.binding.ModelListDetailBinding.
 */
public final class ModelListDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ElvoLiaUsualEmptyView emptyView;

  @NonNull
  public final LinearLayout loadingView;

  private ModelListDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ElvoLiaUsualEmptyView emptyView,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams until some container adds it.
   */
  @NonNull
  public static ModelListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_fragment_model_list_detail, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, since the constructor call casts it; any other root type fails
   * there with ClassCastException after the lookups succeed.
   */
  @NonNull
  public static ModelListDetailBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    missingId: {
      id = ElvoLiaResources.id.model_list_detail_recycler_view;
      // A null result means no view under the root has this id; the break then skips to the throw
      // with id still naming it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_list_detail_empty_view;
      // The found view must be an ElvoLiaUsualEmptyView or a subclass, or the implicit cast on
      // assignment throws ClassCastException.
      ElvoLiaUsualEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.model_list_detail_loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The only normal exit of the labelled block, reached once all three views were found.
      return new ModelListDetailBinding((FrameLayout) rootView,
          recyclerView,
          emptyView,
          loadingView);
    }
    // id is the last id assigned, which is the one that failed. For example, a missing loading
    // view reports the name ending in id/model_list_detail_loading_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
