/*
 * Drops clicks that come too soon after the last accepted one, timed with elapsedRealtime so
 * changes to the wall clock don't matter. With an accepted click at 10000 ms, a click at 10300 is
 * dropped and one at 10500 passes.
 */
package com.dordenia.common.widget;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops repeated taps: a click within {@link #MIN_CLICK_INTERVAL} ms of the
 * last accepted one is ignored. Subclasses implement {@link #onDebouncedClick(View)}.
 * Written in Java so that overrides may declare the view as {@code View} or {@code View?}.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = 500L;

    private long lastClickTime = 0L;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A lastClickTime of 0 means no click yet, so the first click always passes; dropped
        // clicks leave lastClickTime unchanged.
        if (now - lastClickTime < MIN_CLICK_INTERVAL && lastClickTime != 0L) {
            return;
        }
        lastClickTime = now;
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
