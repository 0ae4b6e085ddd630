/*
 * Binds the splash activity layout elvolia_activity_splash, whose root is a ConstraintLayout, to
 * three typed child views. inflate loads the layout and calls bind. bind finds each child by id
 * and returns a binding only when all three are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.elvolia.ElvoLiaResources;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aspireSplashAdverContainer;

  @NonNull
  public final LinearLayout adverToplevel;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Parameters are named after the view ids. The fields adverToplevel and fragmentContainer drop
   * the id prefix, while aspireSplashAdverContainer keeps it.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aspireSplashAdverContainer,
      @NonNull LinearLayout aspireSplashAdverToplevel,
      @NonNull FrameLayout splashFragmentContainer) {
    this.rootView = rootView;
    this.aspireSplashAdverContainer = aspireSplashAdverContainer;
    this.adverToplevel = aspireSplashAdverToplevel;
    this.fragmentContainer = splashFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, addView attaches
    // it instead, and bind runs on that same root in both cases.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Checked in the order container, toplevel, fragment container. If several views are missing,
    // only the first of these is named.
    missingId: {
      id = ElvoLiaResources.id.aspire_splash_adver_container;
      FrameLayout aspireSplashAdverContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (aspireSplashAdverContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.aspire_splash_adver_toplevel;
      LinearLayout aspireSplashAdverToplevel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (aspireSplashAdverToplevel == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.splash_fragment_container;
      FrameLayout splashFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (splashFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivitySplashBinding((ConstraintLayout) rootView, aspireSplashAdverContainer,
          aspireSplashAdverToplevel, splashFragmentContainer);
    }
    // id holds the view id whose lookup returned null, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
