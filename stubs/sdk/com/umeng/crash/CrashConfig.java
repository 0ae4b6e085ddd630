/*
 * STAND-IN for the Umeng crash SDK's settings (CrashConfig): the Umeng crash module (umsdk apm) is not served here; only the served
 * Umeng common package is. The app's own copies of the crash internals in
 * src/main/java/com/umeng/crash (CrashUploader, CrashFileUtils) call these members.
 */
package com.umeng.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.app.ActivityManager;

import java.io.File;

/**
 * Settings of the crash module: the app key that prefixes every crash file, the folder the files
 * live in, and the process/version parts of a file name. Filled once by {@link #init}.
 */
final class CrashConfig {

    private static final CrashConfig INSTANCE = new CrashConfig();

    String appKey = "";
    String crashDirPath;
    String processName = "";
    String appVersion = "";
    long versionCode;

    private CrashConfig() {
    }

    static CrashConfig getInstance() {
        return INSTANCE;
    }

    /** Crash files go to the folder CrashFileUtils.getCrashDir names. */
    static void init(Context context, String appKey) {
        CrashConfig config = INSTANCE;
        config.appKey = appKey == null ? "" : appKey;
        config.crashDirPath = CrashFileUtils.getCrashDir(context).getAbsolutePath();
        config.processName = currentProcessName(context);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            config.appVersion = info.versionName == null ? "" : info.versionName;
            config.versionCode = info.getLongVersionCode();
        } catch (Exception ignored) {
            config.appVersion = "";
        }
    }

    private static String currentProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid && info.processName != null) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
