/*
 * Holds typed references to the loading progress bar and its text view inside a layout, so callers
 * reach them without their own lookups. inflateInto inflates the loading layout straight into a
 * given parent and then hands that parent to bind. bind finds both children by id and fails with
 * the id of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;
import com.zalnevan.jbui.widget.JBUILoadingView;

public final class DataLoadingBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final JBUILoadingView progressBar;

  @NonNull
  public final TextView textView;

  public DataLoadingBinding(@NonNull View rootView,
      @NonNull JBUILoadingView loadingDataProgressBar, @NonNull TextView loadingDataTextView) {
    this.root = rootView;
    this.progressBar = loadingDataProgressBar;
    this.textView = loadingDataTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DataLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call. Because id still
    // holds the id just tried, the exception after the block names exactly that view.
    missingId: {
      id = R.id.loading_data_progress_bar;
      JBUILoadingView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loading_data_text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new DataLoadingBinding(rootView, progressBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DataLoadingBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.elvolia_view_data_loading, parent);
    return bind(parent);
  }
}
