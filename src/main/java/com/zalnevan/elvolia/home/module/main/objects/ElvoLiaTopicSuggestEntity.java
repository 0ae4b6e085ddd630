/*
 * Serializable holder for one suggested topic that Gson fills from the JSON key topic; the value
 * stays null when the key is missing.
 */
package com.zalnevan.elvolia.home.module.main.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * 建议主题
 */
public final class ElvoLiaTopicSuggestEntity implements Serializable {

    @SerializedName("topic")
    @Nullable
    private String topic;

    @Nullable
    public final String getTopic() {
        return topic;
    }

    public final void setTopic(@Nullable String topic) {
        this.topic = topic;
    }

}
