/*
 * Binds the make-from-long-text dialog's close control, text box, size label and generate button
 * to typed fields. inflate builds the layout and passes its root to bind. bind resolves the four
 * ids in order and throws with the resource name of the first absent one, so a binding always has
 * every field set. The root may be any ViewGroup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the make-from-long-text dialog.
 */
public final class GenWithTxtBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View closeView;

  /**
   * Needs an EditText or subclass under its id; a plain TextView there would make the typed lookup
   * in bind throw ClassCastException.
   */
  @NonNull
  public final EditText editView;

  @NonNull
  public final TextView sizeView;

  @NonNull
  public final View generateButton;

  private GenWithTxtBinding(@NonNull ViewGroup rootView,
      @NonNull View closeView,
      @NonNull EditText editView,
      @NonNull TextView sizeView,
      @NonNull View generateButton) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.editView = editView;
    this.sizeView = sizeView;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static GenWithTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it.
   */
  @NonNull
  public static GenWithTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_gen_with_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenWithTxtBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Example: with only the generate button absent, the three earlier lookups pass and id ends at
    // gwt_generate_button_view, which the message names.
    missingId: {
      id = ElvoLiaResources.id.gwt_close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwt_edit_view;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwt_size_view;
      TextView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.gwt_generate_button_view;
      View generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      // Cast to ViewGroup only, so the dialog's root container may be of any layout class.
      return new GenWithTxtBinding((ViewGroup) rootView,
          closeView,
          editView,
          sizeView,
          generateButton);
    }
    // getResourceName maps the failed id to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
