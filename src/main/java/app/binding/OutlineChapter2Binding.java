/*
 * Gives typed access to a second outline chapter item layout, made of an editable content field, a
 * more icon and an order label. `inflate` loads the layout and passes its root to `bind`, which
 * finds three required views under the root by id and then casts the root to `LinearLayout`. A
 * missing view makes `bind` throw with the id that failed. Changing the layout's ids or view types
 * requires matching changes to the lookups and fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class OutlineChapter2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatEditText contentView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView orderView;

  public OutlineChapter2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText oc2ContentView, @NonNull ImageView oc2MoreView,
      @NonNull TextView oc2OrderView) {
    this.root = rootView;
    this.contentView = oc2ContentView;
    this.moreView = oc2MoreView;
    this.orderView = oc2OrderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OutlineChapter2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no parent layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineChapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` stays false so that `inflate` returns the item root for `bind`. Attaching is
    // done by the `addView` below, which requires `parent` to be non-null when `attachToParent` is
    // true.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_item_outline_chapter2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineChapter2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The checks run in declaration order, and the first missing view stops the block. For
    // example, if the content view is present but the more view is missing, `id` holds the more
    // view's id when control reaches the throw.
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc2_content_view;
      AppCompatEditText oc2ContentView = ViewBindings.findChildViewById(rootView, id);
      if (oc2ContentView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc2_more_view;
      ImageView oc2MoreView = ViewBindings.findChildViewById(rootView, id);
      if (oc2MoreView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc2_order_view;
      TextView oc2OrderView = ViewBindings.findChildViewById(rootView, id);
      if (oc2OrderView == null) {
        break missingId;
      }

      // Throws `ClassCastException` if the layout's top-level element is not a `LinearLayout`.
      return new OutlineChapter2Binding((LinearLayout) rootView, oc2ContentView, oc2MoreView,
          oc2OrderView);
    }
    // Resolves the numeric id to its `package:id/entry` name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
