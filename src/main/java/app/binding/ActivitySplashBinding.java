package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnevan.elvolia.ElvoLiaResources;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the splash activity layout: a ConstraintLayout root and three containers found by id.
 */
public final class ActivitySplashBinding implements z_2 {
  @wn_2
  public final ConstraintLayout rootView;

  @wn_2
  public final FrameLayout adverContainer;

  @wn_2
  public final LinearLayout adverToplevel;

  @wn_2
  public final FrameLayout fragmentContainer;

  public ActivitySplashBinding(@wn_2 ConstraintLayout rootView,
      @wn_2 FrameLayout aspireSplashAdverContainer,
      @wn_2 LinearLayout aspireSplashAdverToplevel,
      @wn_2 FrameLayout splashFragmentContainer) {
    this.rootView = rootView;
    this.adverContainer = aspireSplashAdverContainer;
    this.adverToplevel = aspireSplashAdverToplevel;
    this.fragmentContainer = splashFragmentContainer;
  }

  @Override
  @wn_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @wn_2
  public static ActivitySplashBinding inflate(@wn_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @wn_2
  public static ActivitySplashBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is always the layout root. A non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_splash, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static ActivitySplashBinding bind(@wn_2 View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Missing views are checked in field order, so the first absent id is the one reported.
    missingId: {
      id = ElvoLiaResources.id.aspire_splash_adver_container;
      FrameLayout aspireSplashAdverContainer = (FrameLayout) l_2.w(rootView, id);
      if (aspireSplashAdverContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.aspire_splash_adver_toplevel;
      LinearLayout aspireSplashAdverToplevel = (LinearLayout) l_2.w(rootView, id);
      if (aspireSplashAdverToplevel == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.splash_fragment_container;
      FrameLayout splashFragmentContainer = (FrameLayout) l_2.w(rootView, id);
      if (splashFragmentContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, aspireSplashAdverContainer,
          aspireSplashAdverToplevel, splashFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
