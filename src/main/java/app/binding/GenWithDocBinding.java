/*
 * Binds the make-from-document dialog to typed fields: a close control, a ready container, a file
 * container with the file name, cancel and reselect controls, a language radio group and the
 * generate button. inflate builds the layout and passes its root to bind. bind resolves the eight
 * ids in order, throwing with the resource name of the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the make-from-document dialog.
 */
public final class GenWithDocBinding implements ViewBinding {
  /**
   * Typed as ViewGroup, so any layout container may be the dialog's root; bind only casts it to
   * that type.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View closeView;

  /**
   * readyContainer and fileContainer are both resolved; bind does not choose between them, so both
   * must exist in the layout at once.
   */
  @NonNull
  public final View readyContainer;

  @NonNull
  public final View fileContainer;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final View fileCancelView;

  @NonNull
  public final View fileReselectView;

  /**
   * Found through a RadioGroup-typed lookup, so the id must sit on a RadioGroup or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadioGroup languageGroup;

  @NonNull
  public final View generateButton;

  private GenWithDocBinding(@NonNull ViewGroup rootView,
      @NonNull View closeView,
      @NonNull View readyContainer,
      @NonNull View fileContainer,
      @NonNull TextView fileNameView,
      @NonNull View fileCancelView,
      @NonNull View fileReselectView,
      @NonNull RadioGroup languageGroup,
      @NonNull View generateButton) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.readyContainer = readyContainer;
    this.fileContainer = fileContainer;
    this.fileNameView = fileNameView;
    this.fileCancelView = fileCancelView;
    this.fileReselectView = fileReselectView;
    this.languageGroup = languageGroup;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static GenWithDocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as the inflated root is then added to it.
   */
  @NonNull
  public static GenWithDocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_gen_with_doc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenWithDocBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Order matters only for the message: with the file name and the generate button both absent,
    // gwd_file_name_view is named because it is checked first.
    missingId: {
      id = ElvoLiaResources.id.gwd_close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwd_ready_container;
      View readyContainer = ViewBindings.findChildViewById(rootView, id);
      if (readyContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwd_file_container;
      View fileContainer = ViewBindings.findChildViewById(rootView, id);
      if (fileContainer == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwd_file_name_view;
      TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwd_file_cancel_view;
      View fileCancelView = ViewBindings.findChildViewById(rootView, id);
      if (fileCancelView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwd_file_reselect_view;
      View fileReselectView = ViewBindings.findChildViewById(rootView, id);
      if (fileReselectView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwd_language_group;
      RadioGroup languageGroup = ViewBindings.findChildViewById(rootView, id);
      if (languageGroup == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwd_generate_button_view;
      View generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      // Any ViewGroup root passes this cast; a layout whose root is a plain View would throw
      // ClassCastException here.
      return new GenWithDocBinding((ViewGroup) rootView,
          closeView,
          readyContainer,
          fileContainer,
          fileNameView,
          fileCancelView,
          fileReselectView,
          languageGroup,
          generateButton);
    }
    // id is left at the failed lookup; getResourceName resolves it to a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
