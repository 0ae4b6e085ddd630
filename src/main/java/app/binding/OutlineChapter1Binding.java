/*
 * Gives typed access to the views of an outline chapter item layout: an editable content field, a
 * more icon, an order label and a nested `RecyclerView`. `inflate` loads the layout and passes its
 * root to `bind`, which resolves four required views in a fixed order and constructs the binding
 * only when all are present. The root is cast to `JBUIRoundLinearLayout`, so the layout's
 * top-level element must be that type. A missing view ends binding with an exception naming its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class OutlineChapter1Binding implements ViewBinding {
  @NonNull
  public final JBUIRoundLinearLayout root;

  @NonNull
  public final AppCompatEditText contentView;

  @NonNull
  public final ImageView moreView;

  @NonNull
  public final TextView orderView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Keeps the references as given. Callers that skip `bind` are responsible for passing non-null
   * views that belong to the same item.
   */
  public OutlineChapter1Binding(@NonNull JBUIRoundLinearLayout rootView,
      @NonNull AppCompatEditText oc1ContentView, @NonNull ImageView oc1MoreView,
      @NonNull TextView oc1OrderView, @NonNull RecyclerView oc1RecyclerView) {
    this.root = rootView;
    this.contentView = oc1ContentView;
    this.moreView = oc1MoreView;
    this.orderView = oc1OrderView;
    this.recyclerView = oc1RecyclerView;
  }

  @Override
  @NonNull
  public JBUIRoundLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OutlineChapter1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineChapter1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so that the returned view is the item root, not the parent. The
    // parent still supplies layout params, and with `attachToParent` true the view is added to it
    // manually.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_item_outline_chapter1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineChapter1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc1_content_view;
      // The lookup result is cast by generic inference, so this id must resolve to an
      // `AppCompatEditText` or a subclass, or a `ClassCastException` is thrown.
      AppCompatEditText oc1ContentView = ViewBindings.findChildViewById(rootView, id);
      if (oc1ContentView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc1_more_view;
      ImageView oc1MoreView = ViewBindings.findChildViewById(rootView, id);
      if (oc1MoreView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc1_order_view;
      TextView oc1OrderView = ViewBindings.findChildViewById(rootView, id);
      if (oc1OrderView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc1_recycler_view;
      // The nested list is only found here, not configured. Its adapter and layout manager must be
      // set elsewhere before it shows items.
      RecyclerView oc1RecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (oc1RecyclerView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new OutlineChapter1Binding((JBUIRoundLinearLayout) rootView, oc1ContentView,
          oc1MoreView, oc1OrderView, oc1RecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
