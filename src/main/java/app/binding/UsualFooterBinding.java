/*
 * Binds a footer that shows a loading view beside a text view under a ConstraintLayout root.
 * inflate creates it without a parent, and inflateAndAttach inflates it detached and optionally
 * adds it to a parent. Both end in bind, which resolves the loading view, then the text view, and
 * names the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;
import com.zalnevan.jbui.widget.JBUILoadingView;

public final class UsualFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final JBUILoadingView loadingView;

  @NonNull
  public final TextView loadingTextView;

  public UsualFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull JBUILoadingView loadingFooterLoadingView,
      @NonNull TextView loadingFooterTextView) {
    this.root = rootView;
    this.loadingView = loadingFooterLoadingView;
    this.loadingTextView = loadingFooterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UsualFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static UsualFooterBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent shape the root's layout params
    // without adding it. The addView call below is the only attach, and it needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.elvolia_view_usual_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsualFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_footer_loading_view;
      JBUILoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_footer_text_view;
      TextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      // Both children were found, so only the cast remains; it requires a ConstraintLayout top
      // view and throws ClassCastException otherwise.
      return new UsualFooterBinding((ConstraintLayout) rootView, loadingView, loadingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
