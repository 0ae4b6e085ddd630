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
