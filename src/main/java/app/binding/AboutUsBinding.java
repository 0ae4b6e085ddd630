package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout;

import v.wc_2;
import v.wn_2;
import wM.l_2;
import wM.z_2;

/**
 * Holds the views of the about-us layout. When built through bind, every field is non-null and is
 * set once in the constructor.
 */
public final class AboutUsBinding implements z_2 {
  @wn_2
  public final LinearLayout root;

  @wn_2
  public final TextView icpRecordView;

  @wn_2
  public final JBUIAlphaLinearLayout protocolContainer;

  @wn_2
  public final JBUIAlphaLinearLayout secretContainer;

  @wn_2
  public final View statusBar;

  @wn_2
  public final JBUIAlphaImageView titleBack;

  @wn_2
  public final TextView titleView;

  public AboutUsBinding(@wn_2 LinearLayout rootView, @wn_2 TextView aboutusIcpRecord,
      @wn_2 JBUIAlphaLinearLayout aboutusProtocolContainer,
      @wn_2 JBUIAlphaLinearLayout aboutusSecretContainer, @wn_2 View aboutusStatusBar,
      @wn_2 JBUIAlphaImageView aboutusTitleBack, @wn_2 TextView aboutusTitleView) {
    this.root = rootView;
    this.icpRecordView = aboutusIcpRecord;
    this.protocolContainer = aboutusProtocolContainer;
    this.secretContainer = aboutusSecretContainer;
    this.statusBar = aboutusStatusBar;
    this.titleBack = aboutusTitleBack;
    this.titleView = aboutusTitleView;
  }

  @Override
  @wn_2
  public LinearLayout getRoot() {
    return root;
  }

  @wn_2
  public static AboutUsBinding inflate(@wn_2 LayoutInflater inflater) {
    // With no parent, the layout's own width and height attributes on the root are not applied
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @wn_2
  public static AboutUsBinding inflate(@wn_2 LayoutInflater inflater,
      @wc_2 ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root, not the parent. The parent
    // is still passed so matching layout params are built for the root.
    View root = inflater.inflate(com.zalnevan.elvolia.ElvoLiaResources.layout.elvolia_activity_about_us, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @wn_2
  public static AboutUsBinding bind(@wn_2 View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and the first null skips to the error below. Only the first
    // missing id is ever reported.
    missingId: {
      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_icp_record;
      TextView aboutusIcpRecord = l_2.w(rootView, id);
      if (aboutusIcpRecord == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_protocol_container;
      JBUIAlphaLinearLayout aboutusProtocolContainer = l_2.w(rootView, id);
      if (aboutusProtocolContainer == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_secret_container;
      JBUIAlphaLinearLayout aboutusSecretContainer = l_2.w(rootView, id);
      if (aboutusSecretContainer == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_status_bar;
      View aboutusStatusBar = l_2.w(rootView, id);
      if (aboutusStatusBar == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_title_back;
      JBUIAlphaImageView aboutusTitleBack = l_2.w(rootView, id);
      if (aboutusTitleBack == null) {
        break missingId;
      }

      id = com.zalnevan.elvolia.ElvoLiaResources.id.aboutus_title_view;
      TextView aboutusTitleView = l_2.w(rootView, id);
      if (aboutusTitleView == null) {
        break missingId;
      }

      // This cast runs only after every child is found. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new AboutUsBinding((LinearLayout) rootView, aboutusIcpRecord, aboutusProtocolContainer,
          aboutusSecretContainer, aboutusStatusBar, aboutusTitleBack, aboutusTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding fails at bind time instead of as a later null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
