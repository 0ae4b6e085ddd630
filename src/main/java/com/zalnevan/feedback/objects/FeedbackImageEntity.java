/*
 * Gson-mapped, serializable pair of strings for one image attached to a feedback comment: the JSON
 * "url" key feeds imageUrl and "thumbnail" feeds thumbnail. Either may be null.
 */
package com.zalnevan.feedback.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeedbackImageEntity implements Serializable {
    @SerializedName("url")
    @Nullable
    private String imageUrl;
    @SerializedName("thumbnail")
    @Nullable
    private String thumbnail;

    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setThumbnail(@Nullable String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Nullable
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Nullable
    public final String getThumbnail() {
        return this.thumbnail;
    }
}
