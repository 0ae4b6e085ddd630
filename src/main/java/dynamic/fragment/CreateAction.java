/*
 * Records a delegate's onCreate call and its bundle, so the call can be replayed once the delegate
 * exists. DelegateReadyCallback runs each queued action through applyTo.
 */
package dynamic.fragment;

import android.os.Bundle;

/** Queued lifecycle step of a FragmentDelegate: the delegate's onCreate with the saved bundle. */
public final class CreateAction implements LifecycleAction {
    public final FragmentDelegate owner;
    public final Bundle bundle;

    public CreateAction(FragmentDelegate fragmentDelegate, Bundle bundle) {
        this.owner = fragmentDelegate;
        this.bundle = bundle;
    }

    @Override
    public final void applyTo(LifecycleListener lifecycleListener) {
        // Goes to the owner's current delegate, which DelegateReadyCallback installs before
        // replaying any queued action.
        FragmentDelegate.getDelegate(this.owner).onCreate(this.bundle);
    }

    @Override
    public final int getPriority() {
        // Priority 1 ranks after InflateAction's 0 and before CreateViewAction's 2 and
        // StartAction's 4.
        return 1;
    }
}
