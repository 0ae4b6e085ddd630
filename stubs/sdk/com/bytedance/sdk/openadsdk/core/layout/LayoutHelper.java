/*
 * STAND-IN for an internal class of the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no
 * registry here serves; only what the app's SDK patch NativeExpressDrawVideoView needs.
 * Runs a callback once a view has been laid out.
 */
package com.bytedance.sdk.openadsdk.core.layout;

import android.view.View;

public final class LayoutHelper {
    private LayoutHelper() {
    }

    public interface LayoutCallback {
        void onReady(View view);
    }

    public static void runWhenReady(final View view, final LayoutCallback callback) {
        if (view == null || callback == null) return;
        if (view.isLaidOut()) {
            callback.onReady(view);
        } else {
            view.post(() -> callback.onReady(view));
        }
    }
}
