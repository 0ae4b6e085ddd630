package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.permission.R;

import v.wc_2;
import v.wn_2;

import wM.l_2;
import wM.z_2;

/**
 * View binding for permission_dialog_commonshow. The root must be a FrameLayout that contains the
 * recycler view.
 */
public final class PermissionListDialogBinding implements z_2 {
    @wn_2 public final FrameLayout rootView;

    @wn_2 public final RecyclerView recyclerView;

    public PermissionListDialogBinding(@wn_2 final FrameLayout rootView,
                                       @wn_2 final RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @wn_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @wn_2
    public static PermissionListDialogBinding inflate(@wn_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @wn_2
    public static PermissionListDialogBinding inflateWithParent(
            @wn_2 final LayoutInflater inflater, @wc_2 final ViewGroup parent,
            final boolean attachToParent) {
        // The parent only supplies layout params here. With attachToParent true, the parent must
        // be non-null or addView throws.
        final View root = inflater.inflate(R.layout.permission_dialog_commonshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @wn_2
    public static PermissionListDialogBinding bind(@wn_2 final View rootView) {
        final int id = R.id.permission_dialog_recycler_view;
        final RecyclerView recyclerView = l_2.w(rootView, id);
        if (recyclerView == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a FrameLayout throws ClassCastException.
        return new PermissionListDialogBinding((FrameLayout) rootView, recyclerView);
    }
}
