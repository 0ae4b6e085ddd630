/*
 * Binds the loading dialog layout elvolia_dialog_common_loading to a JBUIRoundConstraintLayout
 * root, a TextView and an ImageView. Both inflate methods load the layout and pass its root to
 * bind. bind looks up the two children by id and builds the binding only if both exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.round.JBUIRoundConstraintLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogCommonLoadingBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundConstraintLayout rootView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView progressView;

  /**
   * descView and progressView come from the ids dialog_loading_desc_view and
   * dialog_loading_progress_view.
   */
  public DialogCommonLoadingBinding(@NonNull JBUIRoundConstraintLayout rootView,
      @NonNull TextView dialogLoadingDescView, @NonNull ImageView dialogLoadingProgressView) {
    this.rootView = rootView;
    this.descView = dialogLoadingDescView;
    this.progressView = dialogLoadingProgressView;
  }

  @Override
  @NonNull
  public JBUIRoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout params. Attaching, when
    // requested, happens through addView, and the root is bound either way.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_common_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLoadingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // The description view is checked before the progress view, and the first one missing is the
    // one reported.
    missingId: {
      id = ElvoLiaResources.id.dialog_loading_desc_view;
      TextView dialogLoadingDescView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingDescView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.dialog_loading_progress_view;
      ImageView dialogLoadingProgressView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingProgressView == null) {
        break missingId;
      }

      // Both children were found. The root cast throws ClassCastException unless the root is a
      // JBUIRoundConstraintLayout.
      return new DialogCommonLoadingBinding((JBUIRoundConstraintLayout) rootView,
          dialogLoadingDescView, dialogLoadingProgressView);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
