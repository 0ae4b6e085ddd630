/*
 * Records everything needed to build a delegate's view later. That is the host's FrameLayout, the
 * inflater, container and bundle. When replayed, the action swaps the delegate's view into the
 * host frame. The delegate is reached through the owner at replay time, so this action must run
 * only after DelegateReadyCallback has installed it.
 */
package dynamic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Queued lifecycle step of a FragmentDelegate: the delegate's view, put into the host's container. */
public final class CreateViewAction implements LifecycleAction {
    public final FragmentDelegate owner;
    public final FrameLayout frameLayout;
    public final LayoutInflater layoutInflater;
    public final ViewGroup container;
    public final Bundle bundle;

    public CreateViewAction(FragmentDelegate fragmentDelegate, FrameLayout frameLayout, LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        this.owner = fragmentDelegate;
        this.frameLayout = frameLayout;
        this.layoutInflater = layoutInflater;
        this.container = container;
        this.bundle = bundle;
    }

    @Override
    public final void applyTo(LifecycleListener lifecycleListener) {
        // The delegate's view replaces whatever the host container showed (e.g. the unavailable message).
        this.frameLayout.removeAllViews();
        // onCreateView gets the original container and bundle, but its view goes into frameLayout,
        // the host's own frame.
        this.frameLayout.addView(FragmentDelegate.getDelegate(this.owner).onCreateView(this.layoutInflater, this.container, this.bundle));
    }

    @Override
    public final int getPriority() {
        // Priority 2 ranks after InflateAction's 0 and CreateAction's 1 and before StartAction's
        // 4, since a view is built after create and before start.
        return 2;
    }
}
