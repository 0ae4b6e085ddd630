/*
 * Connects the permission dialog layout to typed view references. inflate delegates to
 * inflateWithParent, which inflates the layout and hands its root to bind. bind looks up six
 * required children by id and wraps them together with the root, which must be a ConstraintLayout.
 */
package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.permission.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PermissionDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final JBUIRoundTextView cancelButton;

    @NonNull public final JBUIRoundTextView confirmButton;

    @NonNull public final TextView contentView;

    @NonNull public final View holderView;

    @NonNull public final TextView titleView;

    @NonNull public final ImageView topImageView;

    public PermissionDialogBinding(@NonNull final ConstraintLayout rootView,
                                   @NonNull final JBUIRoundTextView cancelButton,
                                   @NonNull final JBUIRoundTextView confirmButton,
                                   @NonNull final TextView contentView, @NonNull final View holderView,
                                   @NonNull final TextView titleView, @NonNull final ImageView topImageView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentView = contentView;
        this.holderView = holderView;
        this.titleView = titleView;
        this.topImageView = topImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the returned root to a
        // container itself.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PermissionDialogBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater never attaches here, even when a parent is given. The parent only supplies
        // layout params, and attaching happens explicitly below.
        final View root = inflater.inflate(R.layout.permission_dialog_permission, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull final View rootView) {
        // id always holds the most recently requested id, so when a lookup fails, the error below
        // names exactly that view.
        int id;
        id = R.id.jb_permission_cancel_view;
        // Lookups run in a fixed order and stop at the first miss: cancel, confirm, content,
        // holder, title, then top image.
        final JBUIRoundTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.jb_permission_confirm_view;
            final JBUIRoundTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.jb_permission_content_view;
                final TextView contentView = ViewBindings.findChildViewById(rootView, id);
                if (contentView != null) {
                    id = R.id.jb_permission_holder_view;
                    final View holderView = ViewBindings.findChildViewById(rootView, id);
                    if (holderView != null) {
                        id = R.id.jb_permission_title_view;
                        final TextView titleView = ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = R.id.jb_permission_top_image_view;
                            final ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
                            if (topImageView != null) {
                                // The cast requires the layout root to be a ConstraintLayout; any
                                // other root type throws ClassCastException.
                                return new PermissionDialogBinding((ConstraintLayout) rootView,
                                        cancelButton, confirmButton, contentView, holderView, titleView,
                                        topImageView);
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the confirm view is absent, id still holds
        // jb_permission_confirm_view. getResourceName then gives its full package:id/name form for
        // the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
