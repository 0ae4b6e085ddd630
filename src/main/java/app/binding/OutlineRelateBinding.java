/*
 * Wraps an inflated outline layout whose root is a FrameLayout and has no child views to look up,
 * so bind only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Root of the outline screens; the root itself (outline_relate_content_container) holds the fragments.
 */
public final class OutlineRelateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private OutlineRelateBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineRelateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineRelateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_outline_relate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineRelateBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root; casting null would
    // succeed and produce a holder with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is of any class other than FrameLayout or a subclass
    // of it.
    return new OutlineRelateBinding((FrameLayout) rootView);
  }
}
