/*
 * Binds one file row's icon, title, time, size and more-actions control to typed fields. inflate
 * builds the row layout, optionally under a parent, and passes its root to bind. bind checks the
 * five ids in order and throws on the first absent one, giving its resource name. The root must be
 * a LinearLayout, and every field is set once bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * One file row of the FILE tab.
 */
public final class FileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fileItemImageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView sizeView;

  /**
   * Typed only as View, so any view class may carry this id; the other fields need their exact
   * widget types or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final View moreView;

  private FileItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fileItemImageView,
      @NonNull TextView titleView,
      @NonNull TextView timeView,
      @NonNull TextView sizeView,
      @NonNull View moreView) {
    this.rootView = rootView;
    this.fileItemImageView = fileItemImageView;
    this.titleView = titleView;
    this.timeView = timeView;
    this.sizeView = sizeView;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added to it after inflation.
   */
  @NonNull
  public static FileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_item_home_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Example: a row lacking both the time and size views reaches file_item_time_view first and
    // reports that id, never checking size.
    missingId: {
      id = ElvoLiaResources.id.file_item_image_view;
      ImageView fileItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileItemImageView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.file_item_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.file_item_time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.file_item_size_view;
      TextView sizeView = ViewBindings.findChildViewById(rootView, id);
      if (sizeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.file_item_more_view;
      View moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      // Cast to LinearLayout, so a row layout with another root type throws ClassCastException
      // even when all five views are found.
      return new FileItemBinding((LinearLayout) rootView,
          fileItemImageView,
          titleView,
          timeView,
          sizeView,
          moreView);
    }
    // Resolves the failed id to its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
