/*
 * Gives typed access to a layout whose root is itself a TextView, created by inflate or wrapped by
 * bind, with both fields pointing at that one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalnevan.elvolia.ElvoLiaResources;

public final class LanguageSelectItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    public LanguageSelectItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.textView = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout parameters from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageSelectItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout parameters; attaching by hand below keeps the returned
        // view the layout root that bind casts, not the parent.
        View root = inflater.inflate(ElvoLiaResources.layout.elvolia_item_language_select, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSelectItemBinding bind(@NonNull View rootView) {
        if (rootView != null) {
            // the root itself is the only view of this layout
            TextView textView = (TextView) rootView;
            // A root of any other type fails the cast with ClassCastException before construction.
            return new LanguageSelectItemBinding(textView, textView);
        } else {
            throw new NullPointerException("rootView");
        }
    }
}
