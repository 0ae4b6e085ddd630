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

import availability.AvailabilityChecker;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.LinkedList;

import util.ErrorStrings;

import api.PublicApi;

import annotation.Nullable2;
import annotation.NonNull;

/**
 * Forwards host fragment lifecycle calls to a delegate that is created later. Until it exists,
 * create, inflate, start and resume steps are queued here and their bundles are merged into
 * savedState.
 */
@PublicApi
public abstract class FragmentDelegate<T extends LifecycleListener> {
    public LifecycleListener delegate;
    public final DelegateInitializer initializer = new DelegateReadyCallback(this);
    public LinkedList pendingActions;
    @Nullable2
    public Bundle savedState;

    @PublicApi
    public FragmentDelegate() {
    }

    public static void setDelegate(FragmentDelegate fragmentDelegate, LifecycleListener lifecycleListener) {
        fragmentDelegate.delegate = lifecycleListener;
    }

    public static void clearSavedState(FragmentDelegate fragmentDelegate, Bundle bundle) {
        fragmentDelegate.savedState = null;
    }

    public static LifecycleListener getDelegate(FragmentDelegate fragmentDelegate) {
        return fragmentDelegate.delegate;
    }

    public static LinkedList getPendingActions(FragmentDelegate fragmentDelegate) {
        return fragmentDelegate.pendingActions;
    }

    /**
     * With a delegate, the action runs at once. Otherwise it is queued and initialize is called
     * again, so every call made before the delegate exists calls initialize once more.
     */
    public final void runOrQueue(@Nullable2 Bundle bundle, LifecycleAction lifecycleAction) {
        if (this.delegate != null) {
            lifecycleAction.applyTo(this.delegate);
            return;
        }
        if (this.pendingActions == null) {
            this.pendingActions = new LinkedList();
        }
        this.pendingActions.add(lifecycleAction);
        if (bundle != null) {
            // The first bundle is cloned (a shallow copy), so later merges do not change the
            // caller's bundle. Later bundles overwrite keys they share with earlier ones.
            if (this.savedState == null) {
                this.savedState = (Bundle) bundle.clone();
            } else {
                this.savedState.putAll(bundle);
            }
        }
        initialize(this.initializer);
    }

    // Drops queued actions from the end while their priority is at least the given one.
    public final void removeActionsBelow(int i) {
        while (!this.pendingActions.isEmpty() && ((LifecycleAction) this.pendingActions.getLast()).getPriority() >= i) {
            this.pendingActions.removeLast();
        }
    }

    /**
     * Shows the availability message. Only when a resolution intent exists is a button added (id
     * button1) that launches it. -2 is WRAP_CONTENT and orientation 1 is vertical.
     */
    @PublicApi
    public static void createUnavailableLayout(@NonNull FrameLayout frameLayout) {
        AvailabilityChecker checker = AvailabilityChecker.getInstance();
        Context context = frameLayout.getContext();
        int status = checker.checkAvailability(context);
        String message = ErrorStrings.getErrorMessage(context, status);
        String buttonText = ErrorStrings.getErrorButtonText(context, status);
        LinearLayout linearLayout = new LinearLayout(frameLayout.getContext());
        linearLayout.setOrientation(1);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frameLayout.addView(linearLayout);
        TextView textView = new TextView(frameLayout.getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setText(message);
        linearLayout.addView(textView);
        Intent intent = checker.getErrorResolutionIntent(context, status, (String) null);
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(buttonText);
            linearLayout.addView(button);
            button.setOnClickListener(new ResolutionClickListener(context, intent));
        }
    }

    @PublicApi
    public abstract void initialize(@NonNull DelegateInitializer<T> delegateInitializer);

    @PublicApi
    public void displayUnavailable(@NonNull FrameLayout frameLayout) {
        createUnavailableLayout(frameLayout);
    }

    @PublicApi
    @NonNull
    public T getActiveDelegate() {
        return (T) this.delegate;
    }

    @PublicApi
    public void onCreate(@Nullable2 Bundle bundle) {
        runOrQueue(bundle, new CreateAction(this, bundle));
    }

    @PublicApi
    @ResultIgnorabilityUnspecified
    @NonNull
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable2 ViewGroup viewGroup, @Nullable2 Bundle bundle) {
        // The container is returned either way. If runOrQueue left no delegate, it is filled with
        // the unavailable message instead.
        FrameLayout frameLayout = new FrameLayout(layoutInflater.getContext());
        runOrQueue(bundle, new CreateViewAction(this, frameLayout, layoutInflater, viewGroup, bundle));
        if (this.delegate == null) {
            displayUnavailable(frameLayout);
        }
        return frameLayout;
    }

    @PublicApi
    public void onDestroy() {
        if (this.delegate != null) {
            this.delegate.onDestroy();
        } else {
            // No delegate yet: every queued action with priority 1 or more is dropped from the
            // tail.
            removeActionsBelow(1);
        }
    }

    @PublicApi
    public void onInflate(@NonNull Activity activity, @NonNull Bundle bundle, @Nullable2 Bundle bundle2) {
        runOrQueue(bundle2, new InflateAction(this, activity, bundle, bundle2));
    }

    @PublicApi
    public void onLowMemory() {
        if (this.delegate != null) {
            this.delegate.onLowMemory();
        }
    }

    @PublicApi
    public void onPause() {
        if (this.delegate != null) {
            this.delegate.onPause();
        } else {
            // Priority 5 and above covers a queued ResumeAction, so a pause cancels a resume still
            // waiting for the delegate.
            removeActionsBelow(5);
        }
    }

    @PublicApi
    public void onResume() {
        runOrQueue(null, new ResumeAction(this));
    }

    @PublicApi
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        if (this.delegate != null) {
            this.delegate.onSaveInstanceState(bundle);
        } else if (this.savedState != null) {
            bundle.putAll(this.savedState);
        }
    }

    @PublicApi
    public void onStartDelegate() {
        if (this.delegate != null) {
            this.delegate.onStart();
        } else {
            // Drops queued actions with priority 2 or more from the tail.
            removeActionsBelow(2);
        }
    }

    @PublicApi
    public void onStartDeferred() {
        runOrQueue(null, new StartAction(this));
    }

    @PublicApi
    public void onStop() {
        if (this.delegate != null) {
            this.delegate.onStop();
        } else {
            // Drops queued actions with priority 4 or more from the tail.
            removeActionsBelow(4);
        }
    }
}
