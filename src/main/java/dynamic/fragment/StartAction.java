/*
 * Records a delegate's onStart call to replay once the delegate exists.
 */
package dynamic.fragment;

/** Queued lifecycle step of a FragmentDelegate: the delegate's onStart. */
public final class StartAction implements LifecycleAction {
    public final FragmentDelegate owner;

    public StartAction(FragmentDelegate fragmentDelegate) {
        this.owner = fragmentDelegate;
    }

    @Override
    public final void applyTo(LifecycleListener lifecycleListener) {
        FragmentDelegate.getDelegate(this.owner).onStart();
    }

    @Override
    public final int getPriority() {
        // Priority 4, the highest of the queued actions, places start after inflate (0), create
        // (1) and view creation (2).
        return 4;
    }
}
