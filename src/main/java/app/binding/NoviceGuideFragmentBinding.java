/*
 * Binds the screen of a novice guide: a ViewPager2 of pages, a page indicator and a button, all
 * under a ConstraintLayout root. inflateAndAttach inflates the layout detached, optionally adds it
 * to the parent itself, and binds against the inflated view, so getRoot is the layout's own root.
 * Both inflate overloads route through inflateAndAttach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zalnevan.elvolia.R;
import com.zalnevan.elvolia.splash.novice.ElvoLiaNoviceGuideIndicator;
import com.zalnevan.jbui.round.JBUIRoundTextView;

public final class NoviceGuideFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final JBUIRoundTextView noviceGuideButtonView;

  @NonNull
  public final ElvoLiaNoviceGuideIndicator pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  public NoviceGuideFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUIRoundTextView noviceGuideButtonView,
      @NonNull ElvoLiaNoviceGuideIndicator noviceGuidePageIndicator,
      @NonNull ViewPager2 noviceGuideViewPager) {
    this.root = rootView;
    this.noviceGuideButtonView = noviceGuideButtonView;
    this.pageIndicator = noviceGuidePageIndicator;
    this.viewPager = noviceGuideViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoviceGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any parent and
    // nothing is attached, so the caller must add the view itself.
    return inflateAndAttach(inflater, null, false);
  }

  /** Same as inflateAndAttach, under the name callers use. */
  @NonNull
  public static NoviceGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAndAttach(inflater, parent, attachToParent);
  }

  @NonNull
  public static NoviceGuideFragmentBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root, while addView below does the attaching. This keeps the returned view the layout root
    // rather than parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.elvolia_novice_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoviceGuideFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.novice_guide_button_view;
      JBUIRoundTextView noviceGuideButtonView = ViewBindings.findChildViewById(rootView, id);
      if (noviceGuideButtonView == null) {
        break missingId;
      }

      id = R.id.novice_guide_page_indicator;
      ElvoLiaNoviceGuideIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.novice_guide_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all three children were found.
      return new NoviceGuideFragmentBinding((ConstraintLayout) rootView, noviceGuideButtonView,
          pageIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
