/*
 * Connects the R.layout.permission_item_permtip_view layout, a LinearLayout with a description and
 * a title text view, to typed fields. The inflate methods inflate the layout and pass its root to
 * bind. bind finds both children or throws, naming the first one missing.
 */
package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.permission.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PermissionItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final TextView descView;

    @NonNull public final TextView titleView;

    public PermissionItemBinding(@NonNull final LinearLayout rootView,
                                 @NonNull final TextView descView, @NonNull final TextView titleView) {
        this.rootView = rootView;
        this.descView = descView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PermissionItemBinding inflateWithParent(@NonNull final LayoutInflater inflater,
                                                          @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching; a given parent only informs layout params, and attaching
        // happens below only on request.
        final View root = inflater.inflate(R.layout.permission_item_permtip_view, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionItemBinding bind(@NonNull final View rootView) {
        int id;
        // The description is looked up before the title, so when both are missing, the message
        // names the description view.
        id = R.id.permission_item_desc_view;
        final TextView descView = ViewBindings.findChildViewById(rootView, id);
        if (descView != null) {
            id = R.id.permission_item_title_view;
            final TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                // Throws ClassCastException if the layout root is not a LinearLayout.
                return new PermissionItemBinding((LinearLayout) rootView, descView, titleView);
            }
        }
        // id holds whichever lookup failed, and getResourceName turns it into its package:id/name
        // form for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
