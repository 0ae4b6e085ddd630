package com.zalnevan.feedback.objects;

import hZ.s_2;

import java.io.Serializable;
import java.util.List;

import pu.f_2;

/**
 * This list may be null rather than empty when nothing has been set.
 */
public final class FeedbackContentResult implements Serializable {
    @f_2("comments")
    @s_2
    private List<FeedbackContentEntity> comments;

    @s_2
    public final List<FeedbackContentEntity> getComments() {
        return comments;
    }

    public final void setComments(@s_2 List<FeedbackContentEntity> comments) {
        this.comments = comments;
    }
}
