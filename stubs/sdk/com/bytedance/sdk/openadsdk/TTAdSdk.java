/*
 * STAND-IN for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * The ad service is not rebuilt: the stand-in lets the app's code run and delivers a plain
 * placeholder ad (a solid coloured view with the word 广告).
 * init keeps the configuration, start reports success on the main thread, getAdManager is
 * null until init has run.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    private static volatile TTAdConfig config;
    private static volatile TTAdManager adManager;
    private static volatile boolean started;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig adConfig) {
        if (context == null || adConfig == null) {
            return false;
        }
        config = adConfig;
        adManager = new PlaceholderAds.Manager();
        return true;
    }

    /**
     * Success here depends only on init having run and never checks the app id, while the real SDK
     * starts its service with that id and can report failure.
     */
    public static void start(final Callback callback) {
        final boolean ok = adManager != null;
        started = ok;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                callback.success();
            } else {
                callback.fail(4000, "TTAdSdk.init is not called");
            }
        });
    }

    public static boolean isSdkReady() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static TTAdConfig getConfig() {
        return config;
    }
}
