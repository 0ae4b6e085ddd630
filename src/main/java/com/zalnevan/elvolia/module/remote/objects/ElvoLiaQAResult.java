/*
 * Serializable reply wrapper that Gson fills with one nullable string from the JSON key text,
 * exposed as qaHtmlText.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaQAResult implements Serializable {
    @SerializedName("text")
    @Nullable
    private String qaHtmlText;

    @Nullable
    public final String getQaHtmlText() {
        return qaHtmlText;
    }

    public final void setQaHtmlText(@Nullable String qaHtmlText) {
        this.qaHtmlText = qaHtmlText;
    }
}
