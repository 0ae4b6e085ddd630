/*
 * Gives typed access to the views of a red-packet-use dialog layout: three guidelines, three image
 * views and four text views. `inflate` loads the layout and passes its root to `bind`. `bind`
 * looks up all ten required views by id in alphabetical order of their ids, then casts the root to
 * `ConstraintLayout` and passes everything to the constructor. If any view is missing, `bind`
 * throws with that id's resource name and no binding is returned. Each field's type must match the
 * element type that the layout declares for that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RedPacketUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A `ConstraintLayout` `Guideline` is a positioning aid that is not drawn. It is bound here like
   * any other view, so code can read or move it, for example with `setGuidelinePercent`.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView buttonView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceUnitView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Takes all ten child views in the same order that `bind` looks them up. Each reference is
   * stored as given, without checks.
   */
  public RedPacketUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline redPacketUseBottomGuideLine, @NonNull ImageView redPacketUseButtonView,
      @NonNull ImageView redPacketUseCloseView, @NonNull TextView redPacketUseDescView,
      @NonNull ImageView redPacketUseImageView, @NonNull Guideline redPacketUseMiddleGuideLine,
      @NonNull TextView redPacketUseNameView, @NonNull TextView redPacketUsePriceUnitView,
      @NonNull TextView redPacketUsePriceView, @NonNull Guideline redPacketUseTopGuideLine) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RedPacketUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root has no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is false so that `inflate` returns the dialog root, which `bind` casts to
    // `ConstraintLayout`. With `true` it would return the parent instead.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_dialog_red_packet_use, parent, false);
    // Attaching by hand requires `parent` to be non-null whenever `attachToParent` is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketUseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The guidelines are required too: a layout without this id fails binding even if every
      // visible view is present.
      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_bottom_guide_line;
      Guideline redPacketUseBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseBottomGuideLine == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_button_view;
      ImageView redPacketUseButtonView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseButtonView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_close_view;
      ImageView redPacketUseCloseView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseCloseView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_desc_view;
      TextView redPacketUseDescView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseDescView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_image_view;
      ImageView redPacketUseImageView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseImageView == null) {
        break missingId;
      }

      // Each lookup casts by generic inference, so this id must resolve to a `Guideline`. A
      // different view type throws `ClassCastException` rather than breaking to the missing-id
      // path.
      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_middle_guide_line;
      Guideline redPacketUseMiddleGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseMiddleGuideLine == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_name_view;
      TextView redPacketUseNameView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseNameView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_price_unit_view;
      TextView redPacketUsePriceUnitView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUsePriceUnitView == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_price_view;
      TextView redPacketUsePriceView = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUsePriceView == null) {
        break missingId;
      }

      // The last lookup. Only when it also succeeds does control fall through to the `return` and
      // skip the throw.
      id = com.zalnevan.elvolia.ElvoLiaResources.id.red_packet_use_top_guide_line;
      Guideline redPacketUseTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (redPacketUseTopGuideLine == null) {
        break missingId;
      }

      // The root must be the layout's top-level `ConstraintLayout`, which is also the parent the
      // guidelines position against.
      return new RedPacketUseBinding((ConstraintLayout) rootView, redPacketUseBottomGuideLine,
          redPacketUseButtonView, redPacketUseCloseView, redPacketUseDescView,
          redPacketUseImageView, redPacketUseMiddleGuideLine, redPacketUseNameView,
          redPacketUsePriceUnitView, redPacketUsePriceView, redPacketUseTopGuideLine);
    }
    // `id` holds the first id whose lookup returned null. For example, with both the close view
    // and the name view missing, the close view's id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
