/*
 * Singleton whose only action is to delegate to DeviceUtils.INSTANCE.applyPrivateApiWorkaround;
 * any version checks or error handling happen in that call.
 */
package app.compat;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.dordenia.common.utils.DeviceUtils;

/**
 * 反射兼容问题解决
 */
public final class ReflectionWorkaround {
    @NonNull
    public static final ReflectionWorkaround instance = new ReflectionWorkaround();

    /**
     * 交给DeviceUtils处理
     */
    @SuppressLint({"DiscouragedPrivateApi"})
    public final void applyWorkaround() {
        DeviceUtils.INSTANCE.applyPrivateApiWorkaround();
    }
}
