/*
 * STAND-IN for the Umeng crash SDK's logger (UCrash): the Umeng crash module (umsdk apm) is not served here; only the served
 * Umeng common package is. The app's own copies of the crash internals in
 * src/main/java/com/umeng/crash (CrashUploader, CrashFileUtils) call these members.
 */
package com.umeng.crash;

import android.util.Log;

/**
 * Logger of the crash module: info, debug, warn and error lines with a tag, to logcat.
 */
final class UCrash {

    private static final UCrash INSTANCE = new UCrash();

    private UCrash() {
    }

    static UCrash getInstance() {
        return INSTANCE;
    }

    void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    void logError(String tag, String msg, Throwable th) {
        Log.e(tag, msg, th);
    }
}
