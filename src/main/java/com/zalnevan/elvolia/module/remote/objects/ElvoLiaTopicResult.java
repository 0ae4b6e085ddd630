/*
 * Serializable reply that Gson fills from the JSON key list with ElvoLiaTopicSuggestEntity items,
 * each holding one topic string. The list is null when the key is missing.
 */
package com.zalnevan.elvolia.module.remote.objects;

import com.zalnevan.elvolia.home.module.main.objects.ElvoLiaTopicSuggestEntity;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaTopicResult implements Serializable {
    @SerializedName("list")
    @Nullable
    private List<ElvoLiaTopicSuggestEntity> topics;

    @Nullable
    public final List<ElvoLiaTopicSuggestEntity> getTopics() {
        return topics;
    }

    public final void setTopics(@Nullable List<ElvoLiaTopicSuggestEntity> topics) {
        this.topics = topics;
    }
}
