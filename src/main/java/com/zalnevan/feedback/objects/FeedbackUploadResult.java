package com.zalnevan.feedback.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * The result of an image upload. imageUrl holds the returned path, and either field may be null.
 */
public final class FeedbackUploadResult implements Serializable {
    @f_2("id")
    @s_2
    private String imageId;

    @f_2("cloud_path")
    @s_2
    private String imageUrl;

    public final void setImageId(@s_2 String imageId) {
        this.imageId = imageId;
    }

    public final void setImageUrl(@s_2 String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @s_2
    public final String getImageId() {
        return this.imageId;
    }

    @s_2
    public final String getImageUrl() {
        return this.imageUrl;
    }
}
