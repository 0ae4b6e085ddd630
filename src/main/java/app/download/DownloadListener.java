/*
 * Callback contract for one download. onStart is an optional no-op hook, while onProgress (current
 * against total), onError and onComplete must be implemented. The nested DownloadListenerDefaults
 * holds static no-op versions that take the listener as an argument.
 */
package app.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * 下载回调
 */
public interface DownloadListener {
    default void onStart() {
    }
    void onProgress(long current, long total);
    void onError(@Nullable String message);
    void onComplete(@NonNull File outputFile);

    final class DownloadListenerDefaults {
        public static void onProgress(@NonNull DownloadListener downloadListener, long current, long total) {
        }

        public static void onComplete(@NonNull DownloadListener downloadListener) {
        }

        public static void onError(@NonNull DownloadListener downloadListener, @Nullable String message) {
        }
    }
}
