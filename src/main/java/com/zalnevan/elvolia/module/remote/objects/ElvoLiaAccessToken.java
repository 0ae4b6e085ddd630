/*
 * Serializable token reply that Gson fills from access_token and expires_in. The token string may
 * be null, and expiresIn reads 0 when its key is absent.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaAccessToken implements Serializable {
    @SerializedName("access_token")
    @Nullable
    private String accessToken;
    @SerializedName("expires_in")
    private int expiresIn;

    public final void setAccessToken(@Nullable String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    @Nullable
    public final String getAccessToken() {
        return accessToken;
    }

    public final int getExpiresIn() {
        return expiresIn;
    }
}
