package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * PPT 大纲返回结果
 */
public final class ElvoLiaOutlineResult implements Serializable {

    @f_2("sid")
    @s_2
    private String sid;

    /**
     * Both fields may be null. No default is set for either, so check outline before reading it.
     */
    @f_2("outline")
    @s_2
    private ElvoLiaOutlineData outline;

    public final void setOutline(@s_2 ElvoLiaOutlineData outline) {
        this.outline = outline;
    }

    public final void setSid(@s_2 String sid) {
        this.sid = sid;
    }

    @s_2
    public final ElvoLiaOutlineData getOutline() {
        return outline;
    }

    @s_2
    public final String getSid() {
        return sid;
    }
}
