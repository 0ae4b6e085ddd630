/*
 * STAND-IN for the Umeng crash SDK's upload limiter (UploadLimiter): the Umeng crash module (umsdk apm) is not served here; only the served
 * Umeng common package is. The app's own copies of the crash internals in
 * src/main/java/com/umeng/crash (CrashUploader, CrashFileUtils) call these members.
 */
package com.umeng.crash;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Caps crash uploads: at most {@link #MAX_PER_DAY} files a day, and a file that was sent
 * once is not sent again.
 */
final class UploadLimiter {

    static final int MAX_PER_DAY = 10;
    private static final String PREFS = "ucrash_upload_limit";
    private static final String KEY_DAY = "day";
    private static final String KEY_COUNT = "count";
    private static final String SENT_PREFIX = "sent_";

    private UploadLimiter() {
    }

    static boolean canUpload(Context context, File file) {
        SharedPreferences sp = prefs(context);
        if (file == null || sp.getBoolean(SENT_PREFIX + file.getName(), false)) {
            return false;
        }
        return countToday(sp) < MAX_PER_DAY;
    }

    static void recordUpload(Context context, File file) {
        SharedPreferences sp = prefs(context);
        sp.edit()
                .putLong(KEY_DAY, today())
                .putInt(KEY_COUNT, countToday(sp) + 1)
                .putBoolean(SENT_PREFIX + file.getName(), true)
                .apply();
    }

    private static int countToday(SharedPreferences sp) {
        return sp.getLong(KEY_DAY, -1) == today() ? sp.getInt(KEY_COUNT, 0) : 0;
    }

    private static long today() {
        return System.currentTimeMillis() / 86_400_000L;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
