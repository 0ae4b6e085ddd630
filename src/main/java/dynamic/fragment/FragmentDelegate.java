/*
 * Passes host lifecycle callbacks to a LifecycleListener that may not exist yet. Until initialize
 * supplies one, each start-up callback becomes a LifecycleAction that is queued, and its
 * saved-state bundle is merged into one Bundle. Teardown callbacks instead trim matching actions
 * off the end of that queue. Once the delegate field is set, callbacks go straight to it.
 * onCreateView falls back to a Google Play services availability message when no delegate is
 * ready.
 */
package dynamic.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;


import java.util.LinkedList;

import com.google.android.gms.common.internal.zak;

import com.google.android.gms.common.annotation.KeepForSdk;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

@KeepForSdk
public abstract class FragmentDelegate<T extends LifecycleListener> {
    /**
     * Null until a delegate is set; almost every lifecycle method branches on it.
     */
    public LifecycleListener delegate;
    /**
     * Handed to initialize on every queued call, and built with this so it can reach back to this
     * instance.
     */
    public final DelegateInitializer initializer = new DelegateReadyCallback(this);
    /**
     * Created lazily by the first queued action. removeActionsBelow reads it without a null check,
     * so it relies on runOrQueue having run before.
     */
    public LinkedList pendingActions;
    /**
     * Union of every bundle received while no delegate existed; onSaveInstanceState writes it back
     * out.
     */
    @Nullable
    public Bundle savedState;

    @KeepForSdk
    public FragmentDelegate() {
    }

    public static void setDelegate(FragmentDelegate fragmentDelegate, LifecycleListener lifecycleListener) {
        fragmentDelegate.delegate = lifecycleListener;
    }

    /**
     * The bundle argument is not read; the field is simply cleared.
     */
    public static void clearSavedState(FragmentDelegate fragmentDelegate, Bundle bundle) {
        fragmentDelegate.savedState = null;
    }

    /**
     * Static accessors like this one let collaborators such as ResumeAction reach the current
     * delegate.
     */
    public static LifecycleListener getDelegate(FragmentDelegate fragmentDelegate) {
        return fragmentDelegate.delegate;
    }

    public static LinkedList getPendingActions(FragmentDelegate fragmentDelegate) {
        return fragmentDelegate.pendingActions;
    }

    /**
     * With a delegate, the action runs at once and nothing is queued or merged. Without one,
     * onCreate(b) followed by onResume() gives the queue [create, resume], sets savedState to a
     * clone of b, and calls initialize twice.
     */
    public final void runOrQueue(@Nullable Bundle bundle, LifecycleAction lifecycleAction) {
        if (this.delegate != null) {
            lifecycleAction.applyTo(this.delegate);
            return;
        }
        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList();
        }
        this.pendingActions.add(lifecycleAction);
        if (bundle != null) {
            if (this.savedState == null) {
                // Cloned the first time so that later putAll calls change this copy, not the
                // caller's bundle.
                this.savedState = (Bundle) bundle.clone();
            } else {
                this.savedState.putAll(bundle);
            }
        }
        // Called on every queued call while the delegate is missing, not only on the first one.
        initialize(this.initializer);
    }

    // Drops queued actions from the end while their priority is at least the given one.
    public final void removeActionsBelow(int i) {
        // Example: onPause passes 5 and the queue ends with a ResumeAction of priority 5. Since 5
        // >= 5 it is removed, then the entry before it is checked. The loop stops at the first
        // lower priority, so entries ahead of that one are never examined.
        while (!this.pendingActions.isEmpty() && ((LifecycleAction) this.pendingActions.getLast()).getPriority() >= i) {
            this.pendingActions.removeLast();
        }
    }

    @KeepForSdk
    public static void createUnavailableLayout(@NonNull FrameLayout frameLayout) {
        // Builds the fallback UI: a vertical (orientation 1) column of wrap-content (-2) views. It
        // holds a message for the current availability status and, when Play services offers a
        // resolution, a button labelled for it.
        GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
        Context context = frameLayout.getContext();
        int status = checker.isGooglePlayServicesAvailable(context);
        String message = zak.zac(context, status);
        String buttonText = zak.zae(context, status);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(message);
        linearLayout.addView(textView);
        Intent intent = checker.getErrorResolutionIntent(context, status, (String) null);
        // With no resolution intent for the status, only the text is shown.
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new ResolutionClickListener(context, intent));
        }
    }

    @KeepForSdk
    public abstract void initialize(@NonNull DelegateInitializer<T> delegateInitializer);

    @KeepForSdk
    public void displayUnavailable(@NonNull FrameLayout frameLayout) {
        createUnavailableLayout(frameLayout);
    }

    /**
     * Unchecked cast of the stored delegate; the result is null until one is set, despite the
     * NonNull annotation.
     */
    @KeepForSdk
    @NonNull
    public T getActiveDelegate() {
        return (T) this.delegate;
    }

    @KeepForSdk
    public void onCreate(@Nullable Bundle bundle) {
        runOrQueue(bundle, new CreateAction(this, bundle));
    }

    @KeepForSdk
    @NonNull
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // This frame is returned in every case, and the queued action is given the same frame.
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        runOrQueue(bundle, new CreateViewAction(this, frameLayout, layoutInflater, viewGroup, bundle));
        // Checked after runOrQueue because initialize may set the delegate during that call. If it
        // still has not, the frame gets the unavailable layout.
        if (this.delegate == null) {
            displayUnavailable(frameLayout);
        }
        return frameLayout;
    }

    @KeepForSdk
    public void onDestroy() {
        if (this.delegate != null) {
            this.delegate.onDestroy();
        } else {
            // Without a delegate, teardown cancels queued work instead: onDestroy trims from
            // priority 1, onStartDelegate from 2, onStop from 4 and onPause from 5.
            removeActionsBelow(1);
        }
    }

    @KeepForSdk
    public void onInflate(@NonNull Activity activity, @NonNull Bundle bundle, @Nullable Bundle bundle2) {
        runOrQueue(bundle2, new InflateAction(this, activity, bundle, bundle2));
    }

    /**
     * Low-memory signals are dropped, not queued, while no delegate exists.
     */
    @KeepForSdk
    public void onLowMemory() {
        if (this.delegate != null) {
            this.delegate.onLowMemory();
        }
    }

    @KeepForSdk
    public void onPause() {
        if (this.delegate != null) {
            this.delegate.onPause();
        } else {
            // 5 equals ResumeAction's priority, so a resume still waiting at the queue's tail is
            // cancelled by a pause.
            removeActionsBelow(5);
        }
    }

    @KeepForSdk
    public void onResume() {
        runOrQueue(null, new ResumeAction(this));
    }

    @KeepForSdk
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        if (this.delegate != null) {
            this.delegate.onSaveInstanceState(bundle);
        } else if (this.savedState != null) {
            bundle.putAll(this.savedState);
        }
    }

    @KeepForSdk
    public void onStartDelegate() {
        if (this.delegate != null) {
            // The host's view is torn down; the delegate's onStart comes from onStartDeferred.
            this.delegate.onStarted();
        } else {
            removeActionsBelow(2);
        }
    }

    @KeepForSdk
    public void onStartDeferred() {
        // Queued with no bundle, so savedState is left unchanged.
        runOrQueue(null, new StartAction(this));
    }

    @KeepForSdk
    public void onStop() {
        if (this.delegate != null) {
            this.delegate.onStop();
        } else {
            removeActionsBelow(4);
        }
    }
}
