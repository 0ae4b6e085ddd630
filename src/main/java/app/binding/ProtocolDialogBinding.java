/*
 * Gives typed access to the views of a protocol dialog layout: a title, a content text, and cancel
 * and confirm buttons. `inflate` loads the layout and hands its root to `bind`, which resolves
 * four required views by id before casting the root to `JBUIRoundFrameLayout` and building the
 * binding. If any lookup fails, no binding is made, and `bind` throws naming the first missing id.
 * The field types, the root cast and the layout must change together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProtocolDialogBinding implements ViewBinding {
  @NonNull
  public final JBUIRoundFrameLayout root;

  @NonNull
  public final JBUIRoundTextView cancelView;

  @NonNull
  public final JBUIRoundTextView confirmView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  /**
   * Keeps the references unchecked. Only `bind` verifies that each one was found.
   */
  public ProtocolDialogBinding(@NonNull JBUIRoundFrameLayout rootView,
      @NonNull JBUIRoundTextView protocolDialogCancelView,
      @NonNull JBUIRoundTextView protocolDialogConfirmView,
      @NonNull TextView protocolDialogContentView, @NonNull TextView protocolDialogTitleView) {
    this.root = rootView;
    this.cancelView = protocolDialogCancelView;
    this.confirmView = protocolDialogConfirmView;
    this.contentView = protocolDialogContentView;
    this.titleView = protocolDialogTitleView;
  }

  @Override
  @NonNull
  public JBUIRoundFrameLayout getRoot() {
    // Returns the rounded frame root that `bind` received. This is the view to attach to a dialog
    // window or container.
    return root;
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so that `inflate` returns the dialog root rather than the parent.
    // Layout params still come from `parent` when it is given.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_dialog_protocol_kindly, parent, false);
    // When attaching, `parent` must be non-null, because `addView` is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.protocol_dialog_cancel_view;
      // Lookups run in this order: cancel, confirm, content, title. This order decides which id is
      // reported when more than one view is missing.
      JBUIRoundTextView protocolDialogCancelView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogCancelView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.protocol_dialog_confirm_view;
      JBUIRoundTextView protocolDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogConfirmView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.protocol_dialog_content_view;
      TextView protocolDialogContentView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogContentView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.protocol_dialog_title_view;
      TextView protocolDialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (protocolDialogTitleView == null) {
        break missingId;
      }

      // Requires the layout's top-level element to be a `JBUIRoundFrameLayout`. Any other root
      // type throws `ClassCastException` here.
      return new ProtocolDialogBinding((JBUIRoundFrameLayout) rootView, protocolDialogCancelView,
          protocolDialogConfirmView, protocolDialogContentView, protocolDialogTitleView);
    }
    // Produces a message such as "Missing required view with ID: " followed by the
    // `package:id/entry` name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
