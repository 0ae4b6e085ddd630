/*
 * Gives typed access to the views of the about-us screen layout. Either `inflate` overload loads
 * the layout and passes its root to `bind`, which finds six required descendant views by id and
 * hands them, with the root, to the constructor. The layout and this class must match. The root
 * must be a `LinearLayout`, and each id must resolve to a view of its field's type, or a cast
 * fails. A binding is only built once every lookup has succeeded; otherwise `bind` throws, naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AboutUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView icpRecordView;

  @NonNull
  public final JBUIAlphaLinearLayout protocolContainer;

  @NonNull
  public final JBUIAlphaLinearLayout secretContainer;

  @NonNull
  public final View statusBar;

  @NonNull
  public final JBUIAlphaImageView titleBack;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the references as given, with no checks of its own. `bind` is the path that guarantees
   * none of them is null before calling this.
   */
  public AboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutusIcpRecord,
      @NonNull JBUIAlphaLinearLayout aboutusProtocolContainer,
      @NonNull JBUIAlphaLinearLayout aboutusSecretContainer, @NonNull View aboutusStatusBar,
      @NonNull JBUIAlphaImageView aboutusTitleBack, @NonNull TextView aboutusTitleView) {
    this.root = rootView;
    this.icpRecordView = aboutusIcpRecord;
    this.protocolContainer = aboutusProtocolContainer;
    this.secretContainer = aboutusSecretContainer;
    this.statusBar = aboutusStatusBar;
    this.titleBack = aboutusTitleBack;
    this.titleView = aboutusTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here. The parent only supplies layout params, and `inflate`
    // then returns the layout's own root rather than the parent, which is the view `bind` needs.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_activity_about_us, parent, false);
    // Passing `true` with a null parent fails at `addView`, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Only the path where all six
    // views are found returns from inside it.
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_icp_record;
      // `findChildViewById` searches beneath `rootView`, not the root itself. The result is cast
      // to the declared type by generic inference, so a view of another type under this id throws
      // `ClassCastException`.
      TextView aboutusIcpRecord = ViewBindings.findChildViewById(rootView, id);
      if (aboutusIcpRecord == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_protocol_container;
      JBUIAlphaLinearLayout aboutusProtocolContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutusProtocolContainer == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_secret_container;
      JBUIAlphaLinearLayout aboutusSecretContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutusSecretContainer == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_status_bar;
      View aboutusStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (aboutusStatusBar == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_title_back;
      JBUIAlphaImageView aboutusTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (aboutusTitleBack == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_title_view;
      TextView aboutusTitleView = ViewBindings.findChildViewById(rootView, id);
      if (aboutusTitleView == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a `LinearLayout`.
      return new AboutUsBinding((LinearLayout) rootView, aboutusIcpRecord, aboutusProtocolContainer,
          aboutusSecretContainer, aboutusStatusBar, aboutusTitleBack, aboutusTitleView);
    }
    // Gives the full resource name, in the form `package:id/entry`, so the exception message shows
    // which layout id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
