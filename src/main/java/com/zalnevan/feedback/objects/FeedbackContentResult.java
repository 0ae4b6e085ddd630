/*
 * Gson-mapped, serializable wrapper for a list of feedback comments under the JSON key "comments";
 * the list is null rather than empty when the key is absent.
 */
package com.zalnevan.feedback.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class FeedbackContentResult implements Serializable {
    @SerializedName("comments")
    @Nullable
    private List<FeedbackContentEntity> comments;

    @Nullable
    public final List<FeedbackContentEntity> getComments() {
        return comments;
    }

    public final void setComments(@Nullable List<FeedbackContentEntity> comments) {
        this.comments = comments;
    }
}
