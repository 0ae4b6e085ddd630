/*
 * Gson-mapped, serializable record of one feedback comment: its id, author nickname, text,
 * creation time, follow-location string, attached images and an optional reply. Instances arrive
 * either in the comments list of FeedbackContentResult or alone in FeedbackCommitResult. Every
 * member is a plain field accessor except getFormattedCreatedTime, which turns the stored seconds
 * into a display string through AppUtils. Reference fields stay null when their JSON keys are
 * absent.
 */
package com.zalnevan.feedback.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.helper.AppUtils;

public final class FeedbackContentEntity implements Serializable {
    @SerializedName("id")
    @Nullable
    private String contentId;

    @SerializedName("nickname")
    @Nullable
    private String nickName;

    @SerializedName("content")
    @Nullable
    private String content;

    /**
     * A primitive, so a missing created_at key leaves it at 0 rather than null;
     * getFormattedCreatedTime then formats the epoch instant itself.
     */
    @SerializedName("created_at")
    private long createdTime;

    @SerializedName("follow_locations")
    @Nullable
    private String followLocations;

    /**
     * Each element carries a full image URL and a thumbnail; the list is null, not empty, when the
     * JSON has no images key.
     */
    @SerializedName("images")
    @Nullable
    private List<FeedbackImageEntity> images;

    /**
     * At most one reply per comment, mapped from the nested "reply" object; null means no reply
     * was sent.
     */
    @SerializedName("reply")
    @Nullable
    private FeedbackReplyEntity replyContent;

    public final void setContentId(@Nullable String contentId) {
        this.contentId = contentId;
    }

    public final void setNickName(@Nullable String nickName) {
        this.nickName = nickName;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final void setFollowLocations(@Nullable String followLocations) {
        this.followLocations = followLocations;
    }

    public final void setImages(@Nullable List<FeedbackImageEntity> images) {
        this.images = images;
    }

    public final void setReplyContent(@Nullable FeedbackReplyEntity replyContent) {
        this.replyContent = replyContent;
    }

    @Nullable
    public final String getContentId() {
        return this.contentId;
    }

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    @Nullable
    public final String getFollowLocations() {
        return this.followLocations;
    }

    @Nullable
    public final List<FeedbackImageEntity> getImages() {
        return this.images;
    }

    @Nullable
    public final FeedbackReplyEntity getReplyContent() {
        return this.replyContent;
    }

    // createdTime is in seconds
    @Nullable
    public final String getFormattedCreatedTime() {
        // Scales seconds to the milliseconds formatDate receives, e.g. createdTime 90 becomes
        // 90000 ms, formatted with a 24-hour date-time pattern; the string's time zone and null
        // behaviour depend on AppUtils.
        return AppUtils.INSTANCE.formatDate(createdTime * 1000L, "yyyy-MM-dd HH:mm:ss");
    }
}
