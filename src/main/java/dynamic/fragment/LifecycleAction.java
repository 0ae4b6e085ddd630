/*
 * Deferred lifecycle call whose priority decides which queued actions get dropped.
 */
package dynamic.fragment;

public interface LifecycleAction {
    void applyTo(LifecycleListener lifecycleListener);

    int getPriority();
}
