/*
 * Connects the R.layout.permission_dialog_commonshow layout, a FrameLayout root holding one
 * RecyclerView, to typed fields. inflate and inflateWithParent inflate the layout and hand the
 * root to bind. bind throws a NullPointerException naming the RecyclerView id if that view is
 * absent.
 */
package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.permission.R;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class PermissionListDialogBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;

    @NonNull public final RecyclerView recyclerView;

    public PermissionListDialogBinding(@NonNull final FrameLayout rootView,
                                       @NonNull final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionListDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static PermissionListDialogBinding inflateWithParent(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater never attaches; a given parent only shapes layout params, and addView below
        // attaches on request.
        final View root = inflater.inflate(R.layout.permission_dialog_commonshow, parent, false);
        // Needs a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionListDialogBinding bind(@NonNull final View rootView) {
        final int id = R.id.permission_dialog_recycler_view;
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        // With only one required child, the failing id is always permission_dialog_recycler_view,
        // reported by its full resource name.
        if (recyclerView == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new PermissionListDialogBinding((FrameLayout) rootView, recyclerView);
    }
}
