package com.zalnevan.feedback.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * Holds the one comment returned after committing feedback. It stays null until it is set.
 */
public final class FeedbackCommitResult implements Serializable {
    @f_2("comment")
    @s_2
    private FeedbackContentEntity comment;

    @s_2
    public final FeedbackContentEntity getComment() {
        return comment;
    }

    public final void setComment(@s_2 FeedbackContentEntity comment) {
        this.comment = comment;
    }
}
