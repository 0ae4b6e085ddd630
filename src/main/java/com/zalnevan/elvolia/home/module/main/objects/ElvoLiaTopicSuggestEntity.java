package com.zalnevan.elvolia.home.module.main.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * 建议主题
 */
public final class ElvoLiaTopicSuggestEntity implements Serializable {

    @f_2("topic")
    @s_2
    private String topic;

    @s_2
    public final String getTopic() {
        return topic;
    }

    /**
     * topic may be null; no default is set, so getTopic can return null.
     */
    public final void setTopic(@s_2 String topic) {
        this.topic = topic;
    }

}
