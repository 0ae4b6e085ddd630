package dynamic.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api.PublicApi;

import annotation.Nullable2;
import annotation.NonNull;

/**
 * Lifecycle calls forwarded from a host fragment to its delegate. FragmentDelegate calls these
 * directly once the delegate exists.
 */
@PublicApi
public interface LifecycleListener {
    @PublicApi
    void onCreate(@Nullable2 Bundle bundle);

    @PublicApi
    @NonNull
    View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable2 ViewGroup viewGroup, @Nullable2 Bundle bundle);

    @PublicApi
    void onDestroy();

    @PublicApi
    void onInflate(@NonNull Activity activity, @NonNull Bundle bundle, @Nullable2 Bundle bundle2);

    @PublicApi
    void onLowMemory();

    @PublicApi
    void onPause();

    @PublicApi
    void onResume();

    @PublicApi
    void onSaveInstanceState(@NonNull Bundle bundle);

    @PublicApi
    void onStart();

    @PublicApi
    void onStarted();

    @PublicApi
    void onStop();
}
