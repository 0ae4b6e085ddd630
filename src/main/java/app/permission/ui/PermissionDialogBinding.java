package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.jbui.round.JBUIRoundTextView;
import com.zalnevan.permission.R;

import v.wc_2;
import v.wn_2;

import wM.l_2;
import wM.z_2;

/**
 * View binding for permission_dialog_permission. The ConstraintLayout root must hold all six child
 * views, or binding fails.
 */
public final class PermissionDialogBinding implements z_2 {
    @wn_2 public final ConstraintLayout rootView;

    @wn_2 public final JBUIRoundTextView cancelButton;

    @wn_2 public final JBUIRoundTextView confirmButton;

    @wn_2 public final TextView contentView;

    @wn_2 public final View holderView;

    @wn_2 public final TextView titleView;

    @wn_2 public final ImageView topImageView;

    public PermissionDialogBinding(@wn_2 final ConstraintLayout rootView,
                                   @wn_2 final JBUIRoundTextView cancelButton,
                                   @wn_2 final JBUIRoundTextView confirmButton,
                                   @wn_2 final TextView contentView, @wn_2 final View holderView,
                                   @wn_2 final TextView titleView, @wn_2 final ImageView topImageView) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.contentView = contentView;
        this.holderView = holderView;
        this.titleView = titleView;
        this.topImageView = topImageView;
    }

    @Override
    @wn_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @wn_2
    public static PermissionDialogBinding inflate(@wn_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @wn_2
    public static PermissionDialogBinding inflateWithParent(@wn_2 final LayoutInflater inflater,
                                                            @wc_2 final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching so the parent supplies only layout params. Attaching happens
        // below, and a null parent with attachToParent true throws.
        final View root = inflater.inflate(R.layout.permission_dialog_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @wn_2
    public static PermissionDialogBinding bind(@wn_2 final View rootView) {
        // The views are checked in a fixed order: cancel, confirm, content, holder, title, then
        // top image. id is updated before each lookup, so when one is absent the exception reports
        // the first missing id. The later views are not looked up at all.
        int id;
        id = R.id.jb_permission_cancel_view;
        final JBUIRoundTextView cancelButton = l_2.w(rootView, id);
        if (cancelButton != null) {
            id = R.id.jb_permission_confirm_view;
            final JBUIRoundTextView confirmButton = l_2.w(rootView, id);
            if (confirmButton != null) {
                id = R.id.jb_permission_content_view;
                final TextView contentView = l_2.w(rootView, id);
                if (contentView != null) {
                    id = R.id.jb_permission_holder_view;
                    final View holderView = l_2.w(rootView, id);
                    if (holderView != null) {
                        id = R.id.jb_permission_title_view;
                        final TextView titleView = l_2.w(rootView, id);
                        if (titleView != null) {
                            id = R.id.jb_permission_top_image_view;
                            final ImageView topImageView = l_2.w(rootView, id);
                            if (topImageView != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new PermissionDialogBinding((ConstraintLayout) rootView,
                                        cancelButton, confirmButton, contentView, holderView, titleView,
                                        topImageView);
                            }
                        }
                    }
                }
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
