/*
 * Binds the elvolia_dialog_red_packet_get layout: a ConstraintLayout root with three Guidelines,
 * three images and four texts. inflate builds the tree and passes it to bind, which is also usable
 * on an existing tree. bind resolves the ten children by id in a fixed order, each lookup nested
 * in the previous one's success, and constructs the object only when all ten exist. The first
 * absent child stops the chain and its id is reported in the exception, so every field of a
 * returned object is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

public final class RedPacketGetDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Guidelines are views in the tree, so they are looked up and bound like the visible children.
     */
    @NonNull
    public final Guideline redPacketGetBottomGuideLine;

    @NonNull
    public final ImageView redPacketGetButtonView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Guideline redPacketGetMiddleGuideLine;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView redPacketGetPriceUnitView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final Guideline redPacketGetTopGuideLine;

    /**
     * Takes eleven views, root first, then the ten children in the same order bind finds them;
     * nothing is checked here.
     */
    public RedPacketGetDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline redPacketGetBottomGuideLine,
            @NonNull ImageView redPacketGetButtonView, @NonNull ImageView redPacketGetCloseView,
            @NonNull TextView redPacketGetDescView, @NonNull ImageView redPacketGetImageView,
            @NonNull Guideline redPacketGetMiddleGuideLine, @NonNull TextView redPacketGetNameView,
            @NonNull TextView redPacketGetPriceUnitView, @NonNull TextView redPacketGetPriceView,
            @NonNull Guideline redPacketGetTopGuideLine) {
        this.rootView = rootView;
        this.redPacketGetBottomGuideLine = redPacketGetBottomGuideLine;
        this.redPacketGetButtonView = redPacketGetButtonView;
        this.closeView = redPacketGetCloseView;
        this.descView = redPacketGetDescView;
        this.imageView = redPacketGetImageView;
        this.redPacketGetMiddleGuideLine = redPacketGetMiddleGuideLine;
        this.nameView = redPacketGetNameView;
        this.redPacketGetPriceUnitView = redPacketGetPriceUnitView;
        this.priceView = redPacketGetPriceView;
        this.redPacketGetTopGuideLine = redPacketGetTopGuideLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketGetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent, so no container layout parameters and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RedPacketGetDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gets its layout parameters while the returned
        // view stays the layout root bind expects.
        View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_red_packet_get, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RedPacketGetDialogBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported
        int id;
        missingId: {
            id = ElvoLiaResources.id.red_packet_get_bottom_guide_line;
            // Lookups search the root's child subtrees; a root that is not a ViewGroup yields null
            // here, so it is reported as missing the bottom guideline.
            Guideline redPacketGetBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (redPacketGetBottomGuideLine != null) {
                id = ElvoLiaResources.id.red_packet_get_button_view;
                ImageView redPacketGetButtonView = ViewBindings.findChildViewById(rootView, id);
                if (redPacketGetButtonView != null) {
                    id = ElvoLiaResources.id.red_packet_get_close_view;
                    ImageView redPacketGetCloseView = ViewBindings.findChildViewById(rootView, id);
                    if (redPacketGetCloseView != null) {
                        id = ElvoLiaResources.id.red_packet_get_desc_view;
                        TextView redPacketGetDescView = ViewBindings.findChildViewById(rootView, id);
                        if (redPacketGetDescView != null) {
                            id = ElvoLiaResources.id.red_packet_get_image_view;
                            // Each lookup also casts to the declared type, so a view with the
                            // right id but another class throws ClassCastException instead of the
                            // missing-view message.
                            ImageView redPacketGetImageView = ViewBindings.findChildViewById(rootView, id);
                            if (redPacketGetImageView != null) {
                                id = ElvoLiaResources.id.red_packet_get_middle_guide_line;
                                Guideline redPacketGetMiddleGuideLine = ViewBindings.findChildViewById(rootView, id);
                                if (redPacketGetMiddleGuideLine != null) {
                                    id = ElvoLiaResources.id.red_packet_get_name_view;
                                    TextView redPacketGetNameView = ViewBindings.findChildViewById(rootView, id);
                                    if (redPacketGetNameView != null) {
                                        id = ElvoLiaResources.id.red_packet_get_price_unit_view;
                                        TextView redPacketGetPriceUnitView = ViewBindings.findChildViewById(rootView, id);
                                        if (redPacketGetPriceUnitView != null) {
                                            id = ElvoLiaResources.id.red_packet_get_price_view;
                                            // Trace: if only the price view is absent, eight
                                            // lookups succeed, id becomes
                                            // red_packet_get_price_view, the top guideline is
                                            // never searched, and the message ends with
                                            // id/red_packet_get_price_view.
                                            TextView redPacketGetPriceView = ViewBindings.findChildViewById(rootView, id);
                                            if (redPacketGetPriceView != null) {
                                                id = ElvoLiaResources.id.red_packet_get_top_guide_line;
                                                Guideline redPacketGetTopGuideLine = ViewBindings.findChildViewById(rootView, id);
                                                if (redPacketGetTopGuideLine != null) {
                                                    // The root is cast only after all ten lookups, so
                                                    // missing children are reported ahead of a wrong
                                                    // root type.
                                                    return new RedPacketGetDialogBinding((ConstraintLayout) rootView, redPacketGetBottomGuideLine, redPacketGetButtonView, redPacketGetCloseView, redPacketGetDescView, redPacketGetImageView, redPacketGetMiddleGuideLine, redPacketGetNameView, redPacketGetPriceUnitView, redPacketGetPriceView, redPacketGetTopGuideLine);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The label is never broken to; any failed check simply falls out of the block to this
        // throw, with getResourceName naming id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
