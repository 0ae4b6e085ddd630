/*
 * Runs when the delegate of a FragmentDelegate is built and replays what happened to the owner
 * before that. The delegate is stored on the owner first, then every queued LifecycleAction is
 * applied to it. Afterwards the queue and saved state are reset, so later calls can go to the
 * delegate directly.
 */
package dynamic.fragment;

import androidx.annotation.NonNull;

import java.util.Iterator;

/**
 * Called once the delegate of a FragmentDelegate exists: installs it, replays the queued lifecycle
 * actions on it in order, then drops the queue and the merged saved state.
 */
public final class DelegateReadyCallback implements DelegateInitializer {
    public final FragmentDelegate owner;

    public DelegateReadyCallback(FragmentDelegate fragmentDelegate) {
        this.owner = fragmentDelegate;
    }

    @Override
    public final void onDelegateCreated(@NonNull LifecycleListener lifecycleListener) {
        // This must come first, because each action's applyTo reads the delegate back through
        // getDelegate on the owner.
        FragmentDelegate.setDelegate(this.owner, lifecycleListener);
        Iterator iterator = FragmentDelegate.getPendingActions(this.owner).iterator();
        // Actions run in the list's iteration order; their getPriority values are not consulted
        // here.
        while (iterator.hasNext()) {
            ((LifecycleAction) iterator.next()).applyTo(FragmentDelegate.getDelegate(this.owner));
        }
        // Emptied only after the whole loop has run, so the iterator never sees the list change.
        FragmentDelegate.getPendingActions(this.owner).clear();
        FragmentDelegate.clearSavedState(this.owner, null);
    }
}
