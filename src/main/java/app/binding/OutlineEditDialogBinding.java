/*
 * Binds the elvolia_dialog_outline_edit layout, a rounded linear-layout root holding a title, a
 * close image and three alpha text views. inflate creates the tree and passes it to bind, and bind
 * can also wrap a tree built elsewhere. bind resolves the five children by id in a fixed order and
 * builds the object only when all exist, so every field is non-null for callers; otherwise it
 * throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.alpha.JBUIAlphaTextView;
import com.zalnevan.jbui.round.JBUIRoundLinearLayout;

public final class OutlineEditDialogBinding implements ViewBinding {
    @NonNull
    public final JBUIRoundLinearLayout rootView;

    @NonNull
    public final JBUIAlphaTextView addSameLevelView;

    @NonNull
    public final JBUIAlphaTextView addSubLevelView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final JBUIAlphaTextView deleteThisLevelView;

    @NonNull
    public final TextView outlineEditTitleView;

    /**
     * Stores the views as given with no checks; bind is what resolves them from one root.
     */
    public OutlineEditDialogBinding(@NonNull JBUIRoundLinearLayout rootView,
            @NonNull JBUIAlphaTextView outlineEditAddSameLevel,
            @NonNull JBUIAlphaTextView outlineEditAddSubLevel,
            @NonNull ImageView outlineEditCloseView,
            @NonNull JBUIAlphaTextView outlineEditDeleteThisLevel,
            @NonNull TextView outlineEditTitleView) {
        this.rootView = rootView;
        this.addSameLevelView = outlineEditAddSameLevel;
        this.addSubLevelView = outlineEditAddSubLevel;
        this.closeView = outlineEditCloseView;
        this.deleteThisLevelView = outlineEditDeleteThisLevel;
        this.outlineEditTitleView = outlineEditTitleView;
    }

    @Override
    @NonNull
    public JBUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OutlineEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is neither attached nor given layout parameters by a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutlineEditDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root bind expects; the
        // parent still supplies layout parameters.
        View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_outline_edit, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OutlineEditDialogBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported
        int id;
        missingId: {
            id = ElvoLiaResources.id.outline_edit_add_same_level;
            // Lookups stop at the first miss: if the add-sub-level view is absent, id stays
            // outline_edit_add_sub_level and the close, delete and title views are never searched.
            JBUIAlphaTextView outlineEditAddSameLevel = ViewBindings.findChildViewById(rootView, id);
            if (outlineEditAddSameLevel != null) {
                id = ElvoLiaResources.id.outline_edit_add_sub_level;
                JBUIAlphaTextView outlineEditAddSubLevel = ViewBindings.findChildViewById(rootView, id);
                if (outlineEditAddSubLevel != null) {
                    id = ElvoLiaResources.id.outline_edit_close_view;
                    ImageView outlineEditCloseView = ViewBindings.findChildViewById(rootView, id);
                    if (outlineEditCloseView != null) {
                        id = ElvoLiaResources.id.outline_edit_delete_this_level;
                        // A child with the right id but another class fails with
                        // ClassCastException here, not with the missing-view message.
                        JBUIAlphaTextView outlineEditDeleteThisLevel = ViewBindings.findChildViewById(rootView, id);
                        if (outlineEditDeleteThisLevel != null) {
                            id = ElvoLiaResources.id.outline_edit_title_view;
                            TextView outlineEditTitleView = ViewBindings.findChildViewById(rootView, id);
                            if (outlineEditTitleView != null) {
                                // The root cast runs only after all children are found, so a
                                // missing child is reported before a wrong root type could throw.
                                return new OutlineEditDialogBinding((JBUIRoundLinearLayout) rootView, outlineEditAddSameLevel, outlineEditAddSubLevel, outlineEditCloseView, outlineEditDeleteThisLevel, outlineEditTitleView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the id in package:type/name form, e.g.
        // <package>:id/outline_edit_add_sub_level for the case above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
