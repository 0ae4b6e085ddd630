/*
 * Binds the rename dialog to typed fields for its text box and its cancel and confirm views.
 * inflate builds the layout and hands its root to bind. bind looks the ids up in field order and
 * stops at the first absent one, throwing a NullPointerException with that id's resource name.
 * Every field is therefore non-null once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the rename dialog.
 */
public final class DocumentRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editView;

  @NonNull
  public final View cancelView;

  @NonNull
  public final View confirmView;

  private DocumentRenameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editView,
      @NonNull View cancelView,
      @NonNull View confirmView) {
    this.rootView = rootView;
    this.editView = editView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_document_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentRenameBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // A break leaves the block without reaching the return, so control falls through to the throw
    // with id still set to the failed lookup.
    missingId: {
      id = ElvoLiaResources.id.document_rename_edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.document_rename_cancel_view;
      View cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.document_rename_confirm_view;
      View confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here even with all three views present.
      return new DocumentRenameBinding((LinearLayout) rootView,
          editView,
          cancelView,
          confirmView);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
