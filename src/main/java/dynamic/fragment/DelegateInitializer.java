/*
 * Callback that receives a freshly created lifecycle delegate.
 */
package dynamic.fragment;

import com.google.android.gms.common.annotation.KeepForSdk;

import androidx.annotation.NonNull;

@KeepForSdk
public interface DelegateInitializer<T extends LifecycleListener> {
    @KeepForSdk
    void onDelegateCreated(@NonNull T delegate);
}
