/*
 * Gson model of the log upload answer; status stays 0 when the field is absent.
 */
package com.dordenia.common.log.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the log upload (/api/logs/upload).
 */
public final class WKAutoLogUploadStatus implements Serializable {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}
