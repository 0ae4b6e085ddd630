/*
 * Gson model of the log check answer; its fields are private and read through getters.
 */
package com.dordenia.common.log.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the log check (/api/logs/check): whether the server wants this device's logs, and
 * the log id to upload them under.
 */
public final class WKAutoLogCheckResult implements Serializable {

    @SerializedName("need_upload")
    private int needUpload;

    @SerializedName("upload_info")
    private UploadInfo uploadInfo;

    public boolean needUpload() {
        // Only the value 1 means yes; 0, a missing field or any other number gives false.
        return needUpload == 1;
    }

    public UploadInfo getUploadInfo() {
        // Null when the answer has no upload_info.
        return uploadInfo;
    }

    public static final class UploadInfo implements Serializable {
        @SerializedName("log_id")
        private Integer logId;

        public Integer getLogId() {
            return logId;
        }
    }
}
