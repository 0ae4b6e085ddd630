package com.zalnevan.feedback.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * One attached image. It holds a full image address and a thumbnail address, and either may be
 * null.
 */
public final class FeedbackImageEntity implements Serializable {
    @f_2("url")
    @s_2
    private String imageUrl;
    @f_2("thumbnail")
    @s_2
    private String thumbnail;

    public final void setImageUrl(@s_2 String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setThumbnail(@s_2 String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @s_2
    public final String getImageUrl() {
        return this.imageUrl;
    }

    @s_2
    public final String getThumbnail() {
        return this.thumbnail;
    }
}
