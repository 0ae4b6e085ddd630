/*
 * Wraps a layout with a ConstraintLayout root and one required image view. inflate builds the tree
 * and hands it to bind, which finds the image view by id and then casts the root. A missing image
 * view makes bind throw with the id's resource name instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

public final class ModelDetailItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    public ModelDetailItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView modelDetailImageView) {
        this.rootView = rootView;
        this.imageView = modelDetailImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModelDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModelDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets it supply layout parameters while the
        // returned view stays the layout root.
        View root = inflater.inflate(ElvoLiaResources.layout.elvolia_item_model_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelDetailItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ElvoLiaResources.id.model_detail_image_view;
            // The search covers each child subtree of the root, not the root itself, and yields
            // null if the root is not a ViewGroup.
            ImageView modelDetailImageView = ViewBindings.findChildViewById(rootView, id);
            if (modelDetailImageView != null) {
                return new ModelDetailItemBinding((ConstraintLayout) rootView, modelDetailImageView);
            }
        }
        // Reached only when the lookup found nothing; the label is never broken to, so control
        // simply falls out of the block.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
