/*
 * Wraps either the operations sheet or a single operation row in typed view fields under one
 * class. inflate picks the layout from the parent's type and passes the new root to bind. bind
 * looks up all three ids whichever layout it gets and keeps whatever it finds. It accepts a root
 * holding the list, or holding both icon and label, and otherwise throws naming one absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * One binding for the two layouts of the document "more operations" sheet: the dialog
 * (elvolia_dialog_doc_more_op, its list in welviToRecyclerView) and one operation row
 * (elvolia_item_doc_more_op, welviToImageView and welviToTextView). inflate picks the row layout
 * when the parent is a RecyclerView and the dialog layout otherwise. Each field is null when its
 * view is not part of the inflated layout, so only the fields of that layout may be used.
 */
public final class DocWelviToBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Non-null when the root holds the list id, which is what bind requires of the sheet; a row
   * leaves it null.
   */
  public final RecyclerView welviToRecyclerView;

  /**
   * Together with welviToTextView this is what bind requires when there is no list; either may be
   * null on the sheet.
   */
  public final ImageView welviToImageView;

  public final TextView welviToTextView;

  private DocWelviToBinding(@NonNull View rootView, @Nullable RecyclerView welviToRecyclerView,
      @Nullable ImageView welviToImageView, @Nullable TextView welviToTextView) {
    this.rootView = rootView;
    this.welviToRecyclerView = welviToRecyclerView;
    this.welviToImageView = welviToImageView;
    this.welviToTextView = welviToTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DocWelviToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocWelviToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are inflated for the adapter (its parent is the RecyclerView), the sheet otherwise.
    int layout = parent instanceof RecyclerView
        ? ElvoLiaResources.layout.elvolia_item_doc_more_op
        : ElvoLiaResources.layout.elvolia_dialog_doc_more_op;
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocWelviToBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView =
        ViewBindings.findChildViewById(rootView, ElvoLiaResources.id.more_operator_recycler_view);
    ImageView imageView =
        ViewBindings.findChildViewById(rootView, ElvoLiaResources.id.more_operator_image_view);
    TextView textView =
        ViewBindings.findChildViewById(rootView, ElvoLiaResources.id.more_operator_text_view);
    // Example: a root with the icon but no list and no label gives false || true, so this branch
    // runs, and because imageView is set the label id is the one named.
    if (recyclerView == null && (imageView == null || textView == null)) {
      // Neither the sheet's list nor a complete row: not one of the two layouts.
      int id = imageView == null ? ElvoLiaResources.id.more_operator_image_view
          : ElvoLiaResources.id.more_operator_text_view;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DocWelviToBinding(rootView, recyclerView, imageView, textView);
  }
}
