/*
 * Binds a red packet item whose FrameLayout root contains name, number, unit and description texts
 * plus a ConstraintLayout Guideline. inflateAndAttach inflates the item detached, attaches it to
 * parent only on request, and binds the inflated root. The one-argument inflate passes no parent,
 * and the three-argument one forwards its arguments unchanged. bind checks the five children in a
 * fixed order before casting the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;

public final class RedPacketItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView descView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView unitView;

  public RedPacketItemBinding(@NonNull FrameLayout rootView, @NonNull TextView redPacketDescView,
      @NonNull Guideline redPacketGuideLine, @NonNull TextView redPacketNameView,
      @NonNull TextView redPacketNumberView, @NonNull TextView redPacketUnitView) {
    this.root = rootView;
    this.descView = redPacketDescView;
    this.guideLine = redPacketGuideLine;
    this.nameView = redPacketNameView;
    this.numberView = redPacketNumberView;
    this.unitView = redPacketUnitView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RedPacketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params for the root, so the root's layout
    // attributes are dropped. A caller that adds the view later supplies its own params or gets
    // the container's defaults.
    return inflateAndAttach(inflater, null, false);
  }

  /** Same as inflateAndAttach, under the name callers use. */
  @NonNull
  public static RedPacketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAndAttach(inflater, parent, attachToParent);
  }

  @NonNull
  public static RedPacketItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.elvolia_item_red_packet_view, parent, false);
    // Attaching after inflation, rather than through the inflater, keeps root pointing at the item
    // view. attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.red_packet_desc_view;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      // The Guideline is required like the text views, so a layout without it fails binding even
      // though a guideline draws nothing.
      id = R.id.red_packet_guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.red_packet_name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.red_packet_number_view;
      TextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.red_packet_unit_view;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Reaching this line means all five lookups succeeded. The cast then requires the root to be
      // a FrameLayout and throws ClassCastException for any other type.
      return new RedPacketItemBinding((FrameLayout) rootView, descView, guideLine, nameView,
          numberView, unitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
