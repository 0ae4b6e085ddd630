/*
 * Uses reflection on Android framework internals, and only below API 26, along two independent
 * paths. replaceHandlerCallback sets an ActivityThreadHandlerCallback as the callback of
 * ActivityThread's mH Handler. clearPendingWork empties the static sPendingWorkFinishers queue of
 * QueuedWork. The queue reference is looked up once and kept in pendingWorkFinishers, guarded by
 * the static fixed flag. Every reflection error is caught and ignored, so a failure leaves things
 * as they were.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 修复QueuedWork相关的兼容问题
 */
public final class QueuedWorkFixer {
    // QueuedWorkFixer单例
    @NonNull
    public static final QueuedWorkFixer instance = new QueuedWorkFixer();

    // 反射用的类名、方法名和字段名
    @NonNull
    public static final String activityThreadClassName = "android.app.ActivityThread";

    @NonNull
    public static final String currentActivityThreadMethodName = "currentActivityThread";

    @NonNull
    public static final String handlerFieldName = "mH";

    @NonNull
    public static final String callbackFieldName = "mCallback";

    @NonNull
    public static final String queuedWorkClassName = "android.app.QueuedWork";

    @NonNull
    public static final String pendingWorkFinishersFieldName = "sPendingWorkFinishers";

    // 待办完工反射对象
    @Nullable
    public static ConcurrentLinkedQueue<?> pendingWorkFinishers;

    // 是否已尝试获取反射对象
    public static boolean fixed = false;

    /**
     * 替换较旧版本的Android的Handler的Callback
     */
    @SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
    public final void replaceHandlerCallback() {
        // On API 26 and above nothing is touched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }

        try {
            Class<?> clazz = Class.forName(activityThreadClassName);
            // currentActivityThread is static, so it is invoked with a null receiver to get the
            // running ActivityThread.
            Method currentActivityThreadMethod = clazz.getDeclaredMethod(currentActivityThreadMethodName, null);
            Object currentActivityThread = currentActivityThreadMethod.invoke(null, null);
            Field mH = clazz.getDeclaredField(handlerFieldName);
            mH.setAccessible(true);
            Handler h = (Handler) mH.get(currentActivityThread);
            // mCallback belongs to android.os.Handler itself, so it is looked up on Handler.class
            // rather than on the ActivityThread class.
            Field mCallback = Handler.class.getDeclaredField(callbackFieldName);
            mCallback.setAccessible(true);
            mCallback.set(h, new ActivityThreadHandlerCallback());
        } catch (Throwable e) {
            // 反射失败时忽略
        }
    }

    /**
     * 反射对象缓存
     */
    @SuppressLint("PrivateApi")
    public final void cachePendingWorkFinishers() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O || fixed) {
            return;
        }

        try {
            Class<?> clazz = Class.forName(queuedWorkClassName);
            Field sPendingWorkFinishers = clazz.getDeclaredField(pendingWorkFinishersFieldName);
            sPendingWorkFinishers.setAccessible(true);
            // The field is static, hence get(null).
            pendingWorkFinishers = (ConcurrentLinkedQueue<?>) sPendingWorkFinishers.get(null);
        } catch (Throwable e) {
            // 反射失败时忽略
        }

        // fixed is set even when the lookup throws, so the reflection runs at most once per
        // process and pendingWorkFinishers stays null after a failure.
        fixed = true;
    }

    /**
     * 清空待办完工队列
     */
    public final void clearPendingWork() {
        this.cachePendingWorkFinishers();
        ConcurrentLinkedQueue<?> finishers = pendingWorkFinishers;
        if (finishers != null) {
            // After a failed or skipped lookup finishers is null and this call does nothing.
            finishers.clear();
        }
    }
}
