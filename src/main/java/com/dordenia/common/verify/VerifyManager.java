/*
 * Delegates straight to AppInfo.getSignatureSha1, so the result is the colon-joined SHA-1 string,
 * or null exactly when that method gives null.
 */
package com.dordenia.common.verify;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dordenia.common.utils.AppInfo;

/**
 * Signature check whose result goes into the {@code signature-sha1} request header.
 * The method keeps the name it has at its caller.
 */
public final class VerifyManager {

    /**
     * Only static access is meant; no instances are made.
     */
    private VerifyManager() {
    }

    /**
     * @return the SHA-1 of this app's signing certificate (the app key is not part of it), or null
     */
    @Nullable
    public static Object gfedAnddcba(@Nullable Context context, @Nullable String appKey) {
        return AppInfo.getSignatureSha1(context);
    }
}
