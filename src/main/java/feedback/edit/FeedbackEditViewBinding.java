/*
 * Maps the views of the feedback editing layout to typed fields: a commit text, a contact section,
 * a content text field, an images section and four picture slots. `inflate` puts the layout into a
 * parent supplied by the caller and then calls `bind` on that parent, so the parent becomes the
 * binding root. `bind` looks up each child by resource id in a fixed order and throws at the first
 * one that is absent, naming that id. The four picture slots are each wrapped by
 * `PictureItemView.bind` before the binding object is built.
 */
package feedback.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.feedback.FeedbackResources;

/**
 * Holds one final reference per bound view, each set once in the constructor.
 */
public final class FeedbackEditViewBinding implements ViewBinding {
  /**
   * The view that `bind` searched. When the binding comes from `inflate`, this is the parent that
   * was passed in, not a newly created view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final LinearLayout contactContainer;

  @NonNull
  public final TextView contactCopy;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final TextView contactTitle;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final LinearLayout imagesContainer;

  @NonNull
  public final TextView imagesTitle;

  /**
   * The picture slots hold objects built by `PictureItemView.bind` from the matched child views,
   * not the raw views.
   */
  @NonNull
  public final PictureItemView picture1;

  @NonNull
  public final PictureItemView picture2;

  @NonNull
  public final PictureItemView picture3;

  @NonNull
  public final PictureItemView picture4;

  /**
   * Stores the views as given without any lookup, so callers other than `bind` must pass views
   * that already exist.
   */
  public FeedbackEditViewBinding(@NonNull View rootView, @NonNull TextView commit,
      @NonNull LinearLayout contactContainer, @NonNull TextView contactCopy,
      @NonNull TextView contactNumber, @NonNull TextView contactTitle,
      @NonNull EditText contentEdit, @NonNull LinearLayout imagesContainer,
      @NonNull TextView imagesTitle, @NonNull PictureItemView picture1,
      @NonNull PictureItemView picture2, @NonNull PictureItemView picture3,
      @NonNull PictureItemView picture4) {
    this.rootView = rootView;
    this.commit = commit;
    this.contactContainer = contactContainer;
    this.contactCopy = contactCopy;
    this.contactNumber = contactNumber;
    this.contactTitle = contactTitle;
    this.contentEdit = contentEdit;
    this.imagesContainer = imagesContainer;
    this.imagesTitle = imagesTitle;
    this.picture1 = picture1;
    this.picture2 = picture2;
    this.picture3 = picture3;
    this.picture4 = picture4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent even though it is annotated `@NonNull`, because the layout must be
    // attached somewhere for `bind` to find its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument `inflate` attaches the inflated views to that root,
    // so they become descendants of parent and `bind(parent)` can find them.
    inflater.inflate(FeedbackResources.layout.feedback_edit_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedbackEditViewBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break out of the labeled block, it holds the id that
    // was not found.
    int id;
    // Any missing view breaks to the error path below. The block returns only when all twelve
    // lookups succeed.
    missingId: {
      id = FeedbackResources.id.feedback_edit_view_commit_view;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_edit_view_contact_container;
      LinearLayout contactContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactContainer == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_edit_view_contact_copy;
      TextView contactCopy = ViewBindings.findChildViewById(rootView, id);
      if (contactCopy == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_edit_view_contact_number;
      TextView contactNumber = ViewBindings.findChildViewById(rootView, id);
      if (contactNumber == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_edit_view_contact_title;
      TextView contactTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTitle == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_edit_view_edit_text;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_edit_view_images_container;
      LinearLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_edit_view_images_title;
      TextView imagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (imagesTitle == null) {
        break missingId;
      }

      id = FeedbackResources.id.feedback_edit_view_picture_1;
      // Picture slots are found as a plain `View` and wrapped afterwards, so a missing slot is
      // reported like any other missing id.
      View picture1 = ViewBindings.findChildViewById(rootView, id);
      if (picture1 == null) {
        break missingId;
      }
      PictureItemView picture1Binding = PictureItemView.bind(picture1);

      id = FeedbackResources.id.feedback_edit_view_picture_2;
      View picture2 = ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }
      PictureItemView picture2Binding = PictureItemView.bind(picture2);

      id = FeedbackResources.id.feedback_edit_view_picture_3;
      View picture3 = ViewBindings.findChildViewById(rootView, id);
      if (picture3 == null) {
        break missingId;
      }
      PictureItemView picture3Binding = PictureItemView.bind(picture3);

      id = FeedbackResources.id.feedback_edit_view_picture_4;
      View picture4 = ViewBindings.findChildViewById(rootView, id);
      if (picture4 == null) {
        break missingId;
      }
      PictureItemView picture4Binding = PictureItemView.bind(picture4);

      return new FeedbackEditViewBinding(rootView, commit, contactContainer, contactCopy,
          contactNumber, contactTitle, contentEdit, imagesContainer, imagesTitle, picture1Binding,
          picture2Binding, picture3Binding, picture4Binding);
    }
    // Converts the numeric id into its resource name for the message. The checks run in field
    // order, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
