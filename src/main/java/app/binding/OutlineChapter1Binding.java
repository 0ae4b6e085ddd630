package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnevan.jbui.round.JBUIRoundLinearLayout;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the views of a first-level outline item. The nested RecyclerView is a required view, so
 * bind throws if it is absent.
 */
public final class OutlineChapter1Binding implements z_2 {
  @wn_2
  public final JBUIRoundLinearLayout root;

  @wn_2
  public final AppCompatEditText contentView;

  @wn_2
  public final ImageView moreView;

  @wn_2
  public final TextView orderView;

  @wn_2
  public final RecyclerView recyclerView;

  public OutlineChapter1Binding(@wn_2 JBUIRoundLinearLayout rootView,
      @wn_2 AppCompatEditText oc1ContentView, @wn_2 ImageView oc1MoreView,
      @wn_2 TextView oc1OrderView, @wn_2 RecyclerView oc1RecyclerView) {
    this.root = rootView;
    this.contentView = oc1ContentView;
    this.moreView = oc1MoreView;
    this.orderView = oc1OrderView;
    this.recyclerView = oc1RecyclerView;
  }

  @Override
  @wn_2
  public JBUIRoundLinearLayout getRoot() {
    return root;
  }

  @wn_2
  public static OutlineChapter1Binding inflate(@wn_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @wn_2
  public static OutlineChapter1Binding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so bind sees this layout's root. The parent is passed
    // only for layout params.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_item_outline_chapter1, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static OutlineChapter1Binding bind(@wn_2 View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup in this order stops binding, and only its id is named in the error.
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc1_content_view;
      AppCompatEditText oc1ContentView = l_2.w(rootView, id);
      if (oc1ContentView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc1_more_view;
      ImageView oc1MoreView = l_2.w(rootView, id);
      if (oc1MoreView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc1_order_view;
      TextView oc1OrderView = l_2.w(rootView, id);
      if (oc1OrderView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.oc1_recycler_view;
      RecyclerView oc1RecyclerView = l_2.w(rootView, id);
      if (oc1RecyclerView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a JBUIRoundLinearLayout. Otherwise ClassCastException
      // is thrown here.
      return new OutlineChapter1Binding((JBUIRoundLinearLayout) rootView, oc1ContentView,
          oc1MoreView, oc1OrderView, oc1RecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
