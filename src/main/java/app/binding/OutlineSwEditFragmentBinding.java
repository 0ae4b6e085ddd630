/*
 * Binds the views of the elvolia_fragment_outline_swedit layout, whose LinearLayout root holds a
 * status bar view, an alpha image view, two title texts, a RecyclerView and two rounded text
 * views. inflate creates the tree and forwards it to bind, which also accepts a tree built
 * elsewhere. bind looks up the seven children by id in a fixed order and constructs the object
 * only if all are found; the first missing one ends the search with an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnevan.elvolia.ElvoLiaResources;
import com.zalnevan.jbui.alpha.JBUIAlphaImageView;
import com.zalnevan.jbui.round.JBUIRoundTextView;

public final class OutlineSwEditFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final JBUIRoundTextView nextStepView;

    @NonNull
    public final TextView pptTitleView;

    @NonNull
    public final JBUIRoundTextView recreateView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Declared as plain View, so any view class carrying this id passes the lookup without a cast
     * failure.
     */
    @NonNull
    public final View statusBar;

    @NonNull
    public final JBUIAlphaImageView titleBack;

    @NonNull
    public final TextView outlineSweditTitleView;

    /**
     * Assigns the root and seven children without checks; the parameter order matches the lookup
     * order in bind.
     */
    public OutlineSwEditFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull JBUIRoundTextView outlineSweditNextstepView,
            @NonNull TextView outlineSweditPptTitleView,
            @NonNull JBUIRoundTextView outlineSweditRecreateView,
            @NonNull RecyclerView outlineSweditRecyclerView, @NonNull View outlineSweditStatusBar,
            @NonNull JBUIAlphaImageView outlineSweditTitleBack,
            @NonNull TextView outlineSweditTitleView) {
        this.rootView = rootView;
        this.nextStepView = outlineSweditNextstepView;
        this.pptTitleView = outlineSweditPptTitleView;
        this.recreateView = outlineSweditRecreateView;
        this.recyclerView = outlineSweditRecyclerView;
        this.statusBar = outlineSweditStatusBar;
        this.titleBack = outlineSweditTitleBack;
        this.outlineSweditTitleView = outlineSweditTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OutlineSwEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent; the root keeps no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OutlineSwEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only; attaching is done separately so the returned
        // view is the layout root, not the parent.
        View root = inflater.inflate(ElvoLiaResources.layout.elvolia_fragment_outline_swedit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OutlineSwEditFragmentBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be reported
        int id;
        missingId: {
            id = ElvoLiaResources.id.outline_swedit_nextstep_view;
            // Each lookup searches the root's child subtrees, so nested views are found too; a
            // non-ViewGroup root yields null on this first lookup and is reported as missing the
            // next-step view.
            JBUIRoundTextView outlineSweditNextstepView = ViewBindings.findChildViewById(rootView, id);
            if (outlineSweditNextstepView != null) {
                id = ElvoLiaResources.id.outline_swedit_ppt_title_view;
                TextView outlineSweditPptTitleView = ViewBindings.findChildViewById(rootView, id);
                if (outlineSweditPptTitleView != null) {
                    id = ElvoLiaResources.id.outline_swedit_recreate_view;
                    JBUIRoundTextView outlineSweditRecreateView = ViewBindings.findChildViewById(rootView, id);
                    if (outlineSweditRecreateView != null) {
                        id = ElvoLiaResources.id.outline_swedit_recycler_view;
                        // Trace: with the recycler view absent the chain stops here, id stays
                        // outline_swedit_recycler_view, and the status bar, back and title views
                        // are never searched.
                        RecyclerView outlineSweditRecyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (outlineSweditRecyclerView != null) {
                            id = ElvoLiaResources.id.outline_swedit_status_bar;
                            View outlineSweditStatusBar = ViewBindings.findChildViewById(rootView, id);
                            if (outlineSweditStatusBar != null) {
                                id = ElvoLiaResources.id.outline_swedit_title_back;
                                JBUIAlphaImageView outlineSweditTitleBack = ViewBindings.findChildViewById(rootView, id);
                                if (outlineSweditTitleBack != null) {
                                    id = ElvoLiaResources.id.outline_swedit_title_view;
                                    TextView outlineSweditTitleView = ViewBindings.findChildViewById(rootView, id);
                                    if (outlineSweditTitleView != null) {
                                        // The LinearLayout cast follows all seven lookups, so
                                        // missing children are reported before a wrong root type
                                        // throws ClassCastException.
                                        return new OutlineSwEditFragmentBinding((LinearLayout) rootView, outlineSweditNextstepView, outlineSweditPptTitleView, outlineSweditRecreateView, outlineSweditRecyclerView, outlineSweditStatusBar, outlineSweditTitleBack, outlineSweditTitleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; getResourceName renders that id as
        // package:type/name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
