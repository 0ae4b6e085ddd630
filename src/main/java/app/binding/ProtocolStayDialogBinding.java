/*
 * Binds the elvolia_dialog_protocol_stay layout, a rounded frame root holding a title, a content
 * text and two rounded text views for cancel and confirm. inflate creates the tree and passes it
 * to bind; bind may also wrap an existing tree. bind looks up the four children by id in order and
 * builds the object only when all are present, otherwise it throws with the first missing id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.round.JBUIRoundFrameLayout;
import com.zalnevan.jbui.round.JBUIRoundTextView;

public final class ProtocolStayDialogBinding implements ViewBinding {
    @NonNull
    public final JBUIRoundFrameLayout rootView;

    @NonNull
    public final JBUIRoundTextView cancelView;

    @NonNull
    public final JBUIRoundTextView confirmView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView protocolDialogTitleView;

    /**
     * Stores the root and four children unchecked; bind supplies them in this same order.
     */
    public ProtocolStayDialogBinding(@NonNull JBUIRoundFrameLayout rootView,
            @NonNull JBUIRoundTextView protocolDialogCancelView,
            @NonNull JBUIRoundTextView protocolDialogConfirmView,
            @NonNull TextView protocolDialogContentView, @NonNull TextView protocolDialogTitleView) {
        this.rootView = rootView;
        this.cancelView = protocolDialogCancelView;
        this.confirmView = protocolDialogConfirmView;
        this.contentView = protocolDialogContentView;
        this.protocolDialogTitleView = protocolDialogTitleView;
    }

    @Override
    @NonNull
    public JBUIRoundFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProtocolStayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProtocolStayDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the view handed to bind is the layout root; parent, if any,
        // only supplies layout parameters.
        View root = inflater.inflate(ElvoLiaResources.layout.elvolia_dialog_protocol_stay, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProtocolStayDialogBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported
        int id;
        missingId: {
            id = ElvoLiaResources.id.protocol_dialog_cancel_view;
            // If the cancel view is missing, no other child is searched and the message names
            // protocol_dialog_cancel_view; a non-ViewGroup root ends here the same way.
            JBUIRoundTextView protocolDialogCancelView = ViewBindings.findChildViewById(rootView, id);
            if (protocolDialogCancelView != null) {
                id = ElvoLiaResources.id.protocol_dialog_confirm_view;
                JBUIRoundTextView protocolDialogConfirmView = ViewBindings.findChildViewById(rootView, id);
                if (protocolDialogConfirmView != null) {
                    id = ElvoLiaResources.id.protocol_dialog_content_view;
                    TextView protocolDialogContentView = ViewBindings.findChildViewById(rootView, id);
                    if (protocolDialogContentView != null) {
                        id = ElvoLiaResources.id.protocol_dialog_title_view;
                        TextView protocolDialogTitleView = ViewBindings.findChildViewById(rootView, id);
                        if (protocolDialogTitleView != null) {
                            // Casting the root last means a missing child is reported before any
                            // ClassCastException from a root that is not a rounded frame layout.
                            return new ProtocolStayDialogBinding((JBUIRoundFrameLayout) rootView, protocolDialogCancelView, protocolDialogConfirmView, protocolDialogContentView, protocolDialogTitleView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
