/*
 * Gson-mapped, serializable record of a reply attached to a feedback comment, holding two ids, the
 * text, the replier name and a creation time in seconds. Apart from plain accessors, only
 * getFormattedCreatedTime does any work, converting seconds to milliseconds before formatting
 * through AppUtils, in the same way as FeedbackContentEntity.
 */
package com.zalnevan.feedback.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import app.helper.AppUtils;

public final class FeedbackReplyEntity implements Serializable {
    /**
     * Mapped from "comment_id", while replyId below takes the reply's own "id" key, so the two
     * must not be swapped when parsing.
     */
    @SerializedName("comment_id")
    @Nullable
    private String commentId;

    @SerializedName("id")
    @Nullable
    private String replyId;

    @SerializedName("content")
    @Nullable
    private String content;

    @SerializedName("replier_name")
    @Nullable
    private String replier;

    /**
     * Stays 0 when created_at is missing, as a primitive has no null state.
     */
    @SerializedName("created_at")
    private long createdTime;

    public final void setCommentId(@Nullable String commentId) {
        this.commentId = commentId;
    }

    public final void setReplyId(@Nullable String replyId) {
        this.replyId = replyId;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setReplier(@Nullable String replier) {
        this.replier = replier;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @Nullable
    public final String getCommentId() {
        return this.commentId;
    }

    @Nullable
    public final String getReplyId() {
        return this.replyId;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getReplier() {
        return this.replier;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    // createdTime is in seconds
    @Nullable
    public final String getFormattedCreatedTime() {
        // For example, createdTime 3600 becomes 3600000 ms before being formatted with the 24-hour
        // pattern.
        return AppUtils.INSTANCE.formatDate(createdTime * 1000L, "yyyy-MM-dd HH:mm:ss");
    }
}
