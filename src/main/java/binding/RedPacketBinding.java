/*
 * Binds the four required child views of the red packet page layout to typed fields: a status bar
 * view, a back image, an empty-state view and a list. inflate hands the inflated root to bind.
 * bind checks each id in turn and builds the binding only after every lookup succeeds; otherwise
 * it throws, naming the first id that was not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualEmptyView;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the red packet (coupon) list page.
 */
public final class RedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View redPacketStatusBar;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ElvoLiaUsualEmptyView emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private RedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull View redPacketStatusBar,
      @NonNull ImageView titleBack,
      @NonNull ElvoLiaUsualEmptyView emptyView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.redPacketStatusBar = redPacketStatusBar;
    this.titleBack = titleBack;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_activity_red_packet, parent, false);
    // Reached only with attachToParent true, which requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Each failed lookup breaks out of this block; falling out of it means a view is missing.
    missingId: {
      id = ElvoLiaResources.id.red_packet_status_bar;
      // findChildViewById looks through the root's descendants and returns null instead of
      // throwing.
      View redPacketStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (redPacketStatusBar == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.red_packet_title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.red_packet_empty_view;
      ElvoLiaUsualEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.red_packet_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException for a view from another
      // layout.
      return new RedPacketBinding((LinearLayout) rootView,
          redPacketStatusBar,
          titleBack,
          emptyView,
          recyclerView);
    }
    // getResourceName gives the package:type/entry form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
