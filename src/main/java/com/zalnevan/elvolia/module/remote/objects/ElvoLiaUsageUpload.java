/*
 * Wraps the status code of a usage report reply, read by Gson from the status key.
 */
package com.zalnevan.elvolia.module.remote.objects;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 接口上报是否成功
 */
public final class ElvoLiaUsageUpload implements Serializable {
    /**
     * status 字段返回结果：1-表示成功
     */
    @SerializedName("status")
    private int status;

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }

    /**
     * 是否上报成功
     */
    public final boolean isUploaded() {
        // True only for status 1; a missing key leaves 0 and reads as not uploaded.
        return status == 1;
    }
}
