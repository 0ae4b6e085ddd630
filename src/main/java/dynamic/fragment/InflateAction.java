/*
 * Records a delegate's onInflate call with its activity, attribute bundle and saved state, to
 * replay once the delegate exists.
 */
package dynamic.fragment;

import android.app.Activity;
import android.os.Bundle;

/** Queued lifecycle step of a FragmentDelegate: the delegate's onInflate. */
public final class InflateAction implements LifecycleAction {
    public final FragmentDelegate owner;
    public final Activity activity;
    public final Bundle attrs;
    public final Bundle savedInstanceState;

    public InflateAction(FragmentDelegate fragmentDelegate, Activity activity, Bundle attrs, Bundle savedInstanceState) {
        this.owner = fragmentDelegate;
        this.activity = activity;
        this.attrs = attrs;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final void applyTo(LifecycleListener lifecycleListener) {
        // Forwards the stored arguments to the delegate the owner holds at replay time, not to the
        // listener passed in.
        FragmentDelegate.getDelegate(this.owner).onInflate(this.activity, this.attrs, this.savedInstanceState);
    }

    @Override
    public final int getPriority() {
        // Priority 0 is the lowest value of the queued actions, ranking inflation before create
        // (1), view creation (2) and start (4).
        return 0;
    }
}
