/*
 * Queued resume call for FragmentDelegate; its priority of 5 lets onPause cancel it.
 */
package dynamic.fragment;

public final class ResumeAction implements LifecycleAction {
    public final FragmentDelegate owner;

    public ResumeAction(FragmentDelegate fragmentDelegate) {
        this.owner = fragmentDelegate;
    }

    @Override
    public final void applyTo(LifecycleListener lifecycleListener) {
        FragmentDelegate.getDelegate(this.owner).onResume();
    }

    @Override
    public final int getPriority() {
        return 5;
    }
}
