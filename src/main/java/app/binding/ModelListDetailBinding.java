package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the two image views of one model list item. Neither is null when built through bind.
 */
public final class ModelListDetailBinding implements z_2 {
  @wn_2
  public final ConstraintLayout root;

  @wn_2
  public final ImageView imageView;

  @wn_2
  public final ImageView selectView;

  public ModelListDetailBinding(@wn_2 ConstraintLayout rootView,
      @wn_2 ImageView modelListDetailImageView, @wn_2 ImageView modelListDetailSelectView) {
    this.root = rootView;
    this.imageView = modelListDetailImageView;
    this.selectView = modelListDetailSelectView;
  }

  @Override
  @wn_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @wn_2
  public static ModelListDetailBinding inflate(@wn_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @wn_2
  public static ModelListDetailBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root. Passing the parent still builds matching
    // layout params.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_item_model_list_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static ModelListDetailBinding bind(@wn_2 View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The image view is checked before the select view, so a missing image view is the one
    // reported.
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.model_list_detail_image_view;
      ImageView modelListDetailImageView = l_2.w(rootView, id);
      if (modelListDetailImageView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.model_list_detail_select_view;
      ImageView modelListDetailSelectView = l_2.w(rootView, id);
      if (modelListDetailSelectView == null) {
        break missingId;
      }

      return new ModelListDetailBinding((ConstraintLayout) rootView, modelListDetailImageView,
          modelListDetailSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
