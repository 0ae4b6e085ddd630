package com.zalnevan.feedback.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

import app.helper.AppUtils;

/**
 * A reply to a comment. commentId points at the comment being answered, and replyId is the reply's
 * own id.
 */
public final class FeedbackReplyEntity implements Serializable {
    @f_2("comment_id")
    @s_2
    private String commentId;

    @f_2("id")
    @s_2
    private String replyId;

    @f_2("content")
    @s_2
    private String content;

    @f_2("replier_name")
    @s_2
    private String replier;

    /**
     * This is in seconds, like the comment's createdTime, so it must be scaled before it is
     * formatted.
     */
    @f_2("created_at")
    private long createdTime;

    public final void setCommentId(@s_2 String commentId) {
        this.commentId = commentId;
    }

    public final void setReplyId(@s_2 String replyId) {
        this.replyId = replyId;
    }

    public final void setContent(@s_2 String content) {
        this.content = content;
    }

    public final void setReplier(@s_2 String replier) {
        this.replier = replier;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    @s_2
    public final String getCommentId() {
        return this.commentId;
    }

    @s_2
    public final String getReplyId() {
        return this.replyId;
    }

    @s_2
    public final String getContent() {
        return this.content;
    }

    @s_2
    public final String getReplier() {
        return this.replier;
    }

    public final long getCreatedTime() {
        return this.createdTime;
    }

    // createdTime is in seconds
    @s_2
    public final String getFormattedCreatedTime() {
        // This converts to milliseconds first. For example, 1600000000 becomes 1600000000000.
        return AppUtils.Instance.formatDate(createdTime * 1000L, "yyyy-MM-dd HH:mm:ss");
    }
}
