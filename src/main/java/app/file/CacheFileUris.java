/*
 * Names files in the app's cache directory and shares them as content URIs through FileProvider,
 * using the app-wide context from AppContext. createImageFile only builds a .jpg path and does not
 * create the file. toUri maps a file to a URI under the package-specific authority.
 */
package app.file;

import com.dordenia.common.app.AppContext;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class CacheFileUris {
    @NotNull
    public static final CacheFileUris instance = new CacheFileUris();

    @NotNull
    public static final String authoritySuffix = ".jbuc.provider";

    // 缓存文件夹
    @Nullable
    public static File getCacheDirectory() {
        Context context = AppContext.companion.getContext();
        File externalDir = context.getExternalCacheDir();
        // Prefers the external cache and falls back to the internal cache directory when
        // getExternalCacheDir returns null.
        return externalDir != null ? externalDir : context.getCacheDir();
    }

    // Returns null when the file is null or the provider cannot share it
    @Nullable
    public static Uri toUri(@Nullable File file) {
        if (file == null) return null;
        try {
            Context context = AppContext.companion.getContext();
            // The authority is the package name plus the suffix; for example, package a.b gives
            // a.b.jbuc.provider.
            return FileProvider.getUriForFile(context, context.getPackageName() + authoritySuffix, file);
        } catch (Throwable th) {
            return null;
        }
    }

    @Nullable
    public static File createImageFile(@Nullable String name) {
        File cacheDirectory = getCacheDirectory();
        String fileName = "";
        // A null or empty name falls back to the current millisecond timestamp. So name photo
        // gives photo.jpg, and no name gives the timestamp followed by .jpg.
        if (name == null || name.length() == 0) {
            fileName = System.currentTimeMillis() + ".jpg";
        } else {
            fileName = name + ".jpg";
        }
        return cacheDirectory != null ? new File(cacheDirectory, fileName) : null;
    }

}
