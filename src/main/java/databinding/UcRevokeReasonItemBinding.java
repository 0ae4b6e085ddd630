/*
 * Binds one row of the jbuser_item_view_revoke_reason layout: a LinearLayout root with a reason
 * text and a check icon. inflate inflates the row, usually with the list as parent and
 * attachToParent false, and passes the root to bind. bind looks both views up and throws for the
 * first missing id.
 */
package databinding;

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

import com.zalnevan.uc.R;

/**
 * One deletion reason row.
 */
public final class UcRevokeReasonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final ImageView checkIcon;

  private UcRevokeReasonItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView reasonText,
      @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.reasonText = reasonText;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the row's layout_width and layout_height from XML yield no LayoutParams, so
   * the list applies its own defaults when it adds the row.
   */
  @NonNull
  public static UcRevokeReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UcRevokeReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_item_view_revoke_reason, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; the cast in the constructor call throws ClassCastException
   * for any other root type.
   */
  @NonNull
  public static UcRevokeReasonItemBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.jbuser_revoke_item_reason;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.jbuser_revoke_item_checkbox;
      // The view with id jbuser_revoke_item_checkbox must be an ImageView or subclass, since the
      // assignment casts it; a CheckBox there would throw ClassCastException.
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      return new UcRevokeReasonItemBinding((LinearLayout) rootView,
          reasonText,
          checkIcon);
    }
    // Reached only by a break, with id holding the id that was not found, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
