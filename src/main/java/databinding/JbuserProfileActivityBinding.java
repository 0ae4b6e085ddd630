/*
 * Gives the profile screen typed access to its root LinearLayout, the avatar image, two text views
 * and seven plain views. Both inflate overloads build jbuser_activity_profile and hand it to bind,
 * which looks up ten ids in a fixed order. Each container is found from the root, independently of
 * the text or image view inside it. The first missing id aborts the search with a
 * NullPointerException naming it. Otherwise the binding is built with the root cast to
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.uc.R;

/**
 * Views of the profile screen.
 */
public final class JbuserProfileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View statusViewHolder;

  @NonNull
  public final View backButton;

  @NonNull
  public final View avatarContainer;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Holds the view under jbuser_profile_userid_container; the text view inside it is held
   * separately as aliasText.
   */
  @NonNull
  public final View copyButton;

  @NonNull
  public final TextView aliasText;

  /**
   * Holds the view under jbuser_profile_username_container; its text view is held as nickText.
   */
  @NonNull
  public final View nameEditButton;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final View revokeContainer;

  @NonNull
  public final View logoutContainer;

  private JbuserProfileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View statusViewHolder,
      @NonNull View backButton,
      @NonNull View avatarContainer,
      @NonNull ImageView avatarImage,
      @NonNull View copyButton,
      @NonNull TextView aliasText,
      @NonNull View nameEditButton,
      @NonNull TextView nickText,
      @NonNull View revokeContainer,
      @NonNull View logoutContainer) {
    this.rootView = rootView;
    this.statusViewHolder = statusViewHolder;
    this.backButton = backButton;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.copyButton = copyButton;
    this.aliasText = aliasText;
    this.nameEditButton = nameEditButton;
    this.nickText = nickText;
    this.revokeContainer = revokeContainer;
    this.logoutContainer = logoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JbuserProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JbuserProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout params; attached below on request.
    View root = inflater.inflate(R.layout.jbuser_activity_profile, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JbuserProfileActivityBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so the first missing view is reported by name.
    int id;
    // Each failed lookup breaks out with id holding that id. For example, without the logout
    // container, all nine earlier lookups pass and the message names
    // jbuser_profile_logout_container.
    missingId: {
      id = R.id.jbuser_profile_status_view_holder;
      View statusViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (statusViewHolder == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_title_back_view;
      View backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_container;
      View avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_avatar_image;
      // Assigning to ImageView casts the found view, so a view of another class under this id
      // throws ClassCastException.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_container;
      View copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_userid_text_view;
      // A view here that is not a TextView throws ClassCastException on assignment, not the
      // missing-view error.
      TextView aliasText = ViewBindings.findChildViewById(rootView, id);
      if (aliasText == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_container;
      View nameEditButton = ViewBindings.findChildViewById(rootView, id);
      if (nameEditButton == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_username_text_view;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_revoke_container;
      View revokeContainer = ViewBindings.findChildViewById(rootView, id);
      if (revokeContainer == null) {
        break missingId;
      }

      id = R.id.jbuser_profile_logout_container;
      View logoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten views are found.
      return new JbuserProfileActivityBinding((LinearLayout) rootView,
          statusViewHolder,
          backButton,
          avatarContainer,
          avatarImage,
          copyButton,
          aliasText,
          nameEditButton,
          nickText,
          revokeContainer,
          logoutContainer);
    }
    // Reached only via break; getResourceName gives the readable name of the id tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
