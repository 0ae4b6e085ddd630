/*
 * Gson-mapped, serializable result of an image upload, holding the server id from "id" and the
 * stored location from "cloud_path". Both stay null when their keys are absent.
 */
package com.zalnevan.feedback.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeedbackUploadResult implements Serializable {
    @SerializedName("id")
    @Nullable
    private String imageId;

    /**
     * Unlike FeedbackImageEntity, the URL here comes from the "cloud_path" key rather than "url".
     */
    @SerializedName("cloud_path")
    @Nullable
    private String imageUrl;

    public final void setImageId(@Nullable String imageId) {
        this.imageId = imageId;
    }

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Nullable
    public final String getImageId() {
        return this.imageId;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }
}
