package com.zalnevan.elvolia.module.remote.objects;

import com.zalnevan.elvolia.home.module.main.objects.ElvoLiaTopicSuggestEntity;

import hZ.s_2;

import java.io.Serializable;
import java.util.List;

import pu.f_2;

public final class ElvoLiaTopicResult implements Serializable {
    /**
     * topics may be null; no empty list is set, so check before iterating.
     */
    @f_2("list")
    @s_2
    private List<ElvoLiaTopicSuggestEntity> topics;

    @s_2
    public final List<ElvoLiaTopicSuggestEntity> getTopics() {
        return topics;
    }

    public final void setTopics(@s_2 List<ElvoLiaTopicSuggestEntity> topics) {
        this.topics = topics;
    }
}
