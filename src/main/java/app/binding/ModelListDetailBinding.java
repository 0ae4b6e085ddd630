/*
 * Gives typed access to the two image views of a model list item layout. Inflation goes through
 * `bind`, which finds both views by id under the root, then casts the root to `ConstraintLayout`
 * and builds the binding. If either view is missing, `bind` throws with that view's resource name.
 * If the layout changes a view's id or type, the matching lookup and field here must change with
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ModelListDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView modelListDetailImageView;

  @NonNull
  public final ImageView selectView;

  public ModelListDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modelListDetailImageView, @NonNull ImageView modelListDetailSelectView) {
    this.root = rootView;
    this.modelListDetailImageView = modelListDetailImageView;
    this.selectView = modelListDetailSelectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModelListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so that `inflate` returns the item's own root, which `bind` needs. A
    // requested attach is done by hand afterwards, and it needs a non-null parent.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_item_model_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelListDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.model_list_detail_image_view;
      // Looked up first, so if both views are missing, this id is the one named in the exception.
      ImageView modelListDetailImageView = ViewBindings.findChildViewById(rootView, id);
      if (modelListDetailImageView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.model_list_detail_select_view;
      ImageView modelListDetailSelectView = ViewBindings.findChildViewById(rootView, id);
      if (modelListDetailSelectView == null) {
        break missingId;
      }

      // Casts the root, so the item layout's top-level element must be a `ConstraintLayout`.
      return new ModelListDetailBinding((ConstraintLayout) rootView, modelListDetailImageView,
          modelListDetailSelectView);
    }
    // Reached only through a `break`, so `id` holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
