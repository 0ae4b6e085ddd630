package com.zalnevan.feedback.objects;

import hZ.s_2;

import java.io.Serializable;
import java.util.List;

import pu.f_2;

import app.helper.AppUtils;

/**
 * One feedback comment with its images and an optional reply. Every object field may be null, and
 * createdTime starts at 0.
 */
public final class FeedbackContentEntity implements Serializable {
    @f_2("id")
    @s_2
    private String contentId;

    @f_2("nickname")
    @s_2
    private String nickName;

    @f_2("content")
    @s_2
    private String content;

    /**
     * This is in seconds, unlike Java's usual milliseconds. getFormattedCreatedTime scales it by
     * 1000 before formatting.
     */
    @f_2("created_at")
    private long createdTime;

    @f_2("follow_locations")
    @s_2
    private String followLocations;

    @f_2("images")
    @s_2
    private List<FeedbackImageEntity> images;

    @f_2("reply")
    @s_2
    private FeedbackReplyEntity replyContent;

    public final void setContentId(@s_2 String contentId) {
        this.contentId = contentId;
    }

    public final void setNickName(@s_2 String nickName) {
        this.nickName = nickName;
    }

    public final void setContent(@s_2 String content) {
        this.content = content;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final void setFollowLocations(@s_2 String followLocations) {
        this.followLocations = followLocations;
    }

    public final void setImages(@s_2 List<FeedbackImageEntity> images) {
        this.images = images;
    }

    public final void setReplyContent(@s_2 FeedbackReplyEntity replyContent) {
        this.replyContent = replyContent;
    }

    @s_2
    public final String getContentId() {
        return this.contentId;
    }

    @s_2
    public final String getNickName() {
        return this.nickName;
    }

    @s_2
    public final String getContent() {
        return this.content;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    @s_2
    public final String getFollowLocations() {
        return this.followLocations;
    }

    @s_2
    public final List<FeedbackImageEntity> getImages() {
        return this.images;
    }

    @s_2
    public final FeedbackReplyEntity getReplyContent() {
        return this.replyContent;
    }

    // createdTime is in seconds
    @s_2
    public final String getFormattedCreatedTime() {
        // createdTime is a long, so the product cannot overflow int. For example, 1600000000 s
        // becomes 1600000000000 ms.
        return AppUtils.Instance.formatDate(createdTime * 1000L, "yyyy-MM-dd HH:mm:ss");
    }
}
