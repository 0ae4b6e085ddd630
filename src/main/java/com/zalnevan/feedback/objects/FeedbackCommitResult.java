/*
 * Gson-mapped, serializable holder for the reply to a feedback submission, carrying the one posted
 * comment under the JSON key "comment", which stays null when the key is missing.
 */
package com.zalnevan.feedback.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeedbackCommitResult implements Serializable {
    @SerializedName("comment")
    @Nullable
    private FeedbackContentEntity comment;

    @Nullable
    public final FeedbackContentEntity getComment() {
        return comment;
    }

    public final void setComment(@Nullable FeedbackContentEntity comment) {
        this.comment = comment;
    }
}
