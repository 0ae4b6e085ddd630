/*
 * Wraps a single text view used as the input of a section picker item. inflateInto inflates the
 * item layout into a parent and binds to that parent, so getRoot returns the parent, not a
 * separate item view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;

public final class KiiSectionPickerItemBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView inputView;

  public KiiSectionPickerItemBinding(@NonNull View rootView,
      @NonNull TextView kiiSectionPickerInput) {
    this.root = rootView;
    this.inputView = kiiSectionPickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static KiiSectionPickerItemBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, the block either constructs the binding or falls through with id set
    // to the input view id for the error message.
    missingId: {
      id = R.id.kii_section_picker_input;
      TextView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      return new KiiSectionPickerItemBinding(rootView, inputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static KiiSectionPickerItemBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than a detached item view.
    inflater.inflate(R.layout.kii_item_section_picker, parent);
    return bind(parent);
  }
}
