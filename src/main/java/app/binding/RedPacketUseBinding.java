package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the eleven views of the red packet dialog layout. The three Guidelines are required just
 * like the visible views. When built through bind, no field is null.
 */
public final class RedPacketUseBinding implements z_2 {
  @wn_2
  public final ConstraintLayout root;

  @wn_2
  public final Guideline bottomGuideline;

  @wn_2
  public final ImageView buttonView;

  @wn_2
  public final ImageView closeView;

  @wn_2
  public final TextView descView;

  @wn_2
  public final ImageView imageView;

  @wn_2
  public final Guideline middleGuideline;

  @wn_2
  public final TextView nameView;

  @wn_2
  public final TextView priceUnitView;

  @wn_2
  public final TextView priceView;

  @wn_2
  public final Guideline topGuideline;

  public RedPacketUseBinding(@wn_2 ConstraintLayout rootView,
      @wn_2 Guideline redPacketUseBottomGuideLine, @wn_2 ImageView redPacketUseButtonView,
      @wn_2 ImageView redPacketUseCloseView, @wn_2 TextView redPacketUseDescView,
      @wn_2 ImageView redPacketUseImageView, @wn_2 Guideline redPacketUseMiddleGuideLine,
      @wn_2 TextView redPacketUseNameView, @wn_2 TextView redPacketUsePriceUnitView,
      @wn_2 TextView redPacketUsePriceView, @wn_2 Guideline redPacketUseTopGuideLine) {
    this.root = rootView;
    this.bottomGuideline = redPacketUseBottomGuideLine;
    this.buttonView = redPacketUseButtonView;
    this.closeView = redPacketUseCloseView;
    this.descView = redPacketUseDescView;
    this.imageView = redPacketUseImageView;
    this.middleGuideline = redPacketUseMiddleGuideLine;
    this.nameView = redPacketUseNameView;
    this.priceUnitView = redPacketUsePriceUnitView;
    this.priceView = redPacketUsePriceView;
    this.topGuideline = redPacketUseTopGuideLine;
  }

  @Override
  @wn_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @wn_2
  public static RedPacketUseBinding inflate(@wn_2 LayoutInflater inflater) {
    // Without a parent, the root's own layout width and height attributes are not applied, so
    // callers showing this in a dialog get only what the dialog window sets.
    return inflate(inflater, null, false);
  }

  @wn_2
  public static RedPacketUseBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater so the result is the layout root. Attaching is done
    // separately below, and bind always receives that root.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_dialog_red_packet_use, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static RedPacketUseBinding bind(@wn_2 View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Checks run in this fixed order, and the first null result jumps past the return. Renaming or
    // removing any of these ids in the layout makes bind throw for every caller.
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_bottom_guide_line;
      Guideline redPacketUseBottomGuideLine = l_2.w(rootView, id);
      if (redPacketUseBottomGuideLine == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_button_view;
      ImageView redPacketUseButtonView = l_2.w(rootView, id);
      if (redPacketUseButtonView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_close_view;
      ImageView redPacketUseCloseView = l_2.w(rootView, id);
      if (redPacketUseCloseView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_desc_view;
      TextView redPacketUseDescView = l_2.w(rootView, id);
      if (redPacketUseDescView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_image_view;
      ImageView redPacketUseImageView = l_2.w(rootView, id);
      if (redPacketUseImageView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_middle_guide_line;
      Guideline redPacketUseMiddleGuideLine = l_2.w(rootView, id);
      if (redPacketUseMiddleGuideLine == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_name_view;
      TextView redPacketUseNameView = l_2.w(rootView, id);
      if (redPacketUseNameView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_price_unit_view;
      TextView redPacketUsePriceUnitView = l_2.w(rootView, id);
      if (redPacketUsePriceUnitView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_price_view;
      TextView redPacketUsePriceView = l_2.w(rootView, id);
      if (redPacketUsePriceView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_top_guide_line;
      Guideline redPacketUseTopGuideLine = l_2.w(rootView, id);
      if (redPacketUseTopGuideLine == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A layout whose root is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      return new RedPacketUseBinding((ConstraintLayout) rootView, redPacketUseBottomGuideLine,
          redPacketUseButtonView, redPacketUseCloseView, redPacketUseDescView,
          redPacketUseImageView, redPacketUseMiddleGuideLine, redPacketUseNameView,
          redPacketUsePriceUnitView, redPacketUsePriceView, redPacketUseTopGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id in the order above, not a
    // list of every missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
