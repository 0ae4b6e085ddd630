package app.permission.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.permission.R;

import v.wc_2;
import v.wn_2;

import wM.l_2;
import wM.z_2;

/**
 * View binding for permission_item_permtip_view, whose root must be a LinearLayout holding the
 * description and title text views.
 */
public final class PermissionItemBinding implements z_2 {
    @wn_2 public final LinearLayout rootView;

    @wn_2 public final TextView descView;

    @wn_2 public final TextView titleView;

    public PermissionItemBinding(@wn_2 final LinearLayout rootView,
                                 @wn_2 final TextView descView, @wn_2 final TextView titleView) {
        this.rootView = rootView;
        this.descView = descView;
        this.titleView = titleView;
    }

    @Override
    @wn_2
    public LinearLayout getRoot() {
        return rootView;
    }

    @wn_2
    public static PermissionItemBinding inflate(@wn_2 final LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @wn_2
    public static PermissionItemBinding inflateWithParent(@wn_2 final LayoutInflater inflater,
                                                          @wc_2 final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach=false still lets the parent supply layout params. Attaching is
        // done separately, and it throws on a null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.permission_item_permtip_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @wn_2
    public static PermissionItemBinding bind(@wn_2 final View rootView) {
        // id always holds the last id looked up, so the exception names the first view that is
        // missing.
        int id;
        id = R.id.permission_item_desc_view;
        final TextView descView = l_2.w(rootView, id);
        if (descView != null) {
            id = R.id.permission_item_title_view;
            final TextView titleView = l_2.w(rootView, id);
            if (titleView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException.
                return new PermissionItemBinding((LinearLayout) rootView, descView, titleView);
            }
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
