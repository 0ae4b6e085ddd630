package dynamic.fragment;

import api.PublicApi;

import annotation.NonNull;

/**
 * FragmentDelegate passes an implementation of this to initialize, which hands over the delegate
 * once it has been created.
 */
@PublicApi
public interface DelegateInitializer<T extends LifecycleListener> {
    @PublicApi
    void onDelegateCreated(@NonNull T delegate);
}
