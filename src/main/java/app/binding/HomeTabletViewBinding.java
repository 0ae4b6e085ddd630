/*
 * Collects the five linear layouts of a tablet home tab bar: the file, home, mine and model tab
 * views and the container holding them. inflateInto inflates the tab bar layout into a given
 * parent and binds against that parent, and inflate only forwards to it. bind resolves the five
 * ids in a fixed order and stops at the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.R;

public final class HomeTabletViewBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final LinearLayout fileTabView;

  @NonNull
  public final LinearLayout homeTabView;

  @NonNull
  public final LinearLayout mineTabView;

  @NonNull
  public final LinearLayout modelTabView;

  @NonNull
  public final LinearLayout tabContainerView;

  public HomeTabletViewBinding(@NonNull View rootView, @NonNull LinearLayout homeTabFileView,
      @NonNull LinearLayout homeTabHomeView, @NonNull LinearLayout homeTabMineView,
      @NonNull LinearLayout homeTabModelView, @NonNull LinearLayout homeTabTabContainer) {
    this.root = rootView;
    this.fileTabView = homeTabFileView;
    this.homeTabView = homeTabHomeView;
    this.mineTabView = homeTabMineView;
    this.modelTabView = homeTabModelView;
    this.tabContainerView = homeTabTabContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static HomeTabletViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order file, home, mine, model, container. If file, home and mine resolve
    // but model does not, the block is left with id set to the model tab id, and the container is
    // never searched.
    missingId: {
      id = R.id.home_tab_file_view;
      LinearLayout fileTabView = ViewBindings.findChildViewById(rootView, id);
      if (fileTabView == null) {
        break missingId;
      }

      id = R.id.home_tab_home_view;
      LinearLayout homeTabView = ViewBindings.findChildViewById(rootView, id);
      if (homeTabView == null) {
        break missingId;
      }

      id = R.id.home_tab_mine_view;
      LinearLayout mineTabView = ViewBindings.findChildViewById(rootView, id);
      if (mineTabView == null) {
        break missingId;
      }

      id = R.id.home_tab_model_view;
      LinearLayout modelTabView = ViewBindings.findChildViewById(rootView, id);
      if (modelTabView == null) {
        break missingId;
      }

      id = R.id.home_tab_tab_container;
      LinearLayout tabContainerView = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerView == null) {
        break missingId;
      }

      return new HomeTabletViewBinding(rootView, fileTabView, homeTabView, mineTabView,
          modelTabView, tabContainerView);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // name rather than a raw integer. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Same as inflateInto: the layout is attached to parent, which becomes the root. */
  @NonNull
  public static HomeTabletViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflateInto(inflater, parent);
  }

  @NonNull
  public static HomeTabletViewBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message "parent", before the
    // inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.elvolia_view_home_tablet_view, parent);
    return bind(parent);
  }
}
