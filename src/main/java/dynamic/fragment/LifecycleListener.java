/*
 * Lifecycle callbacks a delegate receives from FragmentDelegate, covering inflate, create, view
 * creation, start, resume, pause, stop, destroy, low memory and state saving. Some arrive
 * directly, and others are replayed from the pending queue once the delegate exists. onStarted is
 * the call onStartDelegate forwards, while FragmentDelegate never calls onStart directly.
 */
package dynamic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.annotation.KeepForSdk;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@KeepForSdk
public interface LifecycleListener {
    @KeepForSdk
    void onCreate(@Nullable Bundle bundle);

    @KeepForSdk
    @NonNull
    View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle);

    @KeepForSdk
    void onDestroy();

    @KeepForSdk
    void onInflate(@NonNull Activity activity, @NonNull Bundle bundle, @Nullable Bundle bundle2);

    @KeepForSdk
    void onLowMemory();

    @KeepForSdk
    void onPause();

    @KeepForSdk
    void onResume();

    @KeepForSdk
    void onSaveInstanceState(@NonNull Bundle bundle);

    @KeepForSdk
    void onStart();

    @KeepForSdk
    void onStarted();

    @KeepForSdk
    void onStop();
}
