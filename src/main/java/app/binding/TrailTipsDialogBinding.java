/*
 * Binds the elvolia_dialog_once_trail_view layout, whose LinearLayout root holds a
 * ConstraintLayout top container and a rounded bottom container along with image, close, content
 * and two rounded text views. inflate creates the tree and hands it to bind, which can also wrap
 * an existing tree. bind resolves the seven children by id in a fixed order and builds the object
 * only if all are present; otherwise the first missing id is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;

public final class TrailTipsDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Container fields are bound alongside their own children; since lookups search nested
     * subtrees, views inside them are found directly from the root.
     */
    @NonNull
    public final JBUIRoundLinearLayout trailTipsBottomContainer;

    @NonNull
    public final JBUIRoundTextView trailTipsCancelView;

    @NonNull
    public final ImageView trailTipsCloseView;

    @NonNull
    public final JBUIRoundTextView trailTipsConfirmView;

    @NonNull
    public final TextView trailTipsContentView;

    @NonNull
    public final ImageView trailTipsImageView;

    @NonNull
    public final ConstraintLayout trailTipsTopContainer;

    /**
     * Stores the root and the seven children unchanged; parameter order follows the lookup order
     * in bind.
     */
    public TrailTipsDialogBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIRoundLinearLayout trailTipsBottomContainer,
            @NonNull JBUIRoundTextView trailTipsCancelView, @NonNull ImageView trailTipsCloseView,
            @NonNull JBUIRoundTextView trailTipsConfirmView, @NonNull TextView trailTipsContentView,
            @NonNull ImageView trailTipsImageView,
            @NonNull ConstraintLayout trailTipsTopContainer) {
        this.rootView = rootView;
        this.trailTipsBottomContainer = trailTipsBottomContainer;
        this.trailTipsCancelView = trailTipsCancelView;
        this.trailTipsCloseView = trailTipsCloseView;
        this.trailTipsConfirmView = trailTipsConfirmView;
        this.trailTipsContentView = trailTipsContentView;
        this.trailTipsImageView = trailTipsImageView;
        this.trailTipsTopContainer = trailTipsTopContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrailTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrailTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than the parent; the
        // parent still supplies layout parameters.
        View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_once_trail_view, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrailTipsDialogBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported
        int id;
        missingId: {
            id = ElvoLiaResources.id.trail_tips_bottom_container;
            // A non-ViewGroup root makes this first lookup return null, so the error then names
            // trail_tips_bottom_container.
            JBUIRoundLinearLayout trailTipsBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (trailTipsBottomContainer != null) {
                id = ElvoLiaResources.id.trail_tips_cancel_view;
                JBUIRoundTextView trailTipsCancelView = ViewBindings.findChildViewById(rootView, id);
                if (trailTipsCancelView != null) {
                    id = ElvoLiaResources.id.trail_tips_close_view;
                    ImageView trailTipsCloseView = ViewBindings.findChildViewById(rootView, id);
                    if (trailTipsCloseView != null) {
                        id = ElvoLiaResources.id.trail_tips_confirm_view;
                        JBUIRoundTextView trailTipsConfirmView = ViewBindings.findChildViewById(rootView, id);
                        if (trailTipsConfirmView != null) {
                            id = ElvoLiaResources.id.trail_tips_content_view;
                            // Trace: if the content view is missing, four lookups succeed, id is
                            // trail_tips_content_view, and the image and top container are never
                            // searched.
                            TextView trailTipsContentView = ViewBindings.findChildViewById(rootView, id);
                            if (trailTipsContentView != null) {
                                id = ElvoLiaResources.id.trail_tips_image_view;
                                ImageView trailTipsImageView = ViewBindings.findChildViewById(rootView, id);
                                if (trailTipsImageView != null) {
                                    id = ElvoLiaResources.id.trail_tips_top_container;
                                    ConstraintLayout trailTipsTopContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (trailTipsTopContainer != null) {
                                        // The LinearLayout cast runs only after every lookup
                                        // succeeds, so a missing child is reported before a wrong
                                        // root type would throw.
                                        return new TrailTipsDialogBinding((LinearLayout) rootView, trailTipsBottomContainer, trailTipsCancelView, trailTipsCloseView, trailTipsConfirmView, trailTipsContentView, trailTipsImageView, trailTipsTopContainer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the failed id as package:type/name, so the message names the
        // exact child absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
