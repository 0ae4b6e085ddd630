/*
 * Binds the member service agreement dialog: close and button views, a title and a WebView, under
 * a root known only to be a ViewGroup. inflate builds the layout and passes the root to bind. bind
 * finds the four ids in order and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;

/**
 * Views of the member service agreement dialog.
 */
public final class MemberServDialogBinding implements ViewBinding {
  /**
   * Typed as ViewGroup rather than a concrete layout, so any container root passes bind's cast;
   * getRoot returns this same type.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final View closeView;

  @NonNull
  public final View buttonView;

  @NonNull
  public final TextView titleView;

  /**
   * A view of another class under member_serv_web_view makes bind throw ClassCastException at the
   * lookup.
   */
  @NonNull
  public final WebView webView;

  private MemberServDialogBinding(@NonNull ViewGroup rootView,
      @NonNull View closeView,
      @NonNull View buttonView,
      @NonNull TextView titleView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.buttonView = buttonView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberServDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attach: the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberServDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_member_serv, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberServDialogBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // A null lookup breaks to the throw below, skipping the return, with id at the failed lookup.
    missingId: {
      id = ElvoLiaResources.id.member_serv_close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.member_serv_button_view;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.member_serv_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ElvoLiaResources.id.member_serv_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed.
      return new MemberServDialogBinding((ViewGroup) rootView,
          closeView,
          buttonView,
          titleView,
          webView);
    }
    // For example, a layout without member_serv_title_view fails on the third lookup, and the
    // message carries that id's resolved name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
