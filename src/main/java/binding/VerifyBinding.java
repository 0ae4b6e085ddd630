/*
 * Wraps the verify layout in a typed binding whose root is a FrameLayout holding one required
 * WebView. inflate passes the root to bind, and bind looks up the WebView and throws with the id's
 * resource name if it is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Binding of the captcha verify screen (jbuser_activity_verify): one WebView.
 */
public final class VerifyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  private VerifyBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_activity_verify, parent, false);
    // attachToParent true with a null parent calls addView on null, so pass a parent whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    missingId: {
      id = R.id.jbuser_verify_webview;
      // The search covers the root's descendants, not the root itself.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new VerifyBinding((FrameLayout) rootView,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through the break above, with id naming the WebView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
