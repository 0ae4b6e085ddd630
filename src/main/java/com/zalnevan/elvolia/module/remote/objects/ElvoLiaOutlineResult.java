/*
 * Serializable outline reply holding a sid string and an ElvoLiaOutlineData object, read by Gson
 * from sid and outline. ElvoLiaOutlineParams carries the same outline type in its outlines field.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * PPT 大纲返回结果
 */
public final class ElvoLiaOutlineResult implements Serializable {

    @SerializedName("sid")
    @Nullable
    private String sid;

    @SerializedName("outline")
    @Nullable
    private ElvoLiaOutlineData outline;

    public final void setOutline(@Nullable ElvoLiaOutlineData outline) {
        this.outline = outline;
    }

    public final void setSid(@Nullable String sid) {
        this.sid = sid;
    }

    @Nullable
    public final ElvoLiaOutlineData getOutline() {
        return outline;
    }

    @Nullable
    public final String getSid() {
        return sid;
    }
}
