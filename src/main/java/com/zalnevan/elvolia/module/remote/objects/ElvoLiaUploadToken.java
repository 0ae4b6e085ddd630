/*
 * Carries the upload details that a server reply returns, filled in by Gson from the JSON keys
 * named in each @SerializedName. Every field is a nullable String, and a key absent from the reply
 * leaves its field null. The class parses, checks and combines nothing, so each getter hands back
 * exactly what was read or last set.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 文档上传所需信息
 */
public final class ElvoLiaUploadToken implements Serializable {
    @SerializedName("token")
    private @Nullable String token;

    /**
     * Kept as the raw string from the reply; no date parsing happens here.
     */
    @SerializedName("date")
    private @Nullable String date;

    @SerializedName("endpoint")
    private @Nullable String endpoint;

    @SerializedName("bucket")
    private @Nullable String bucket;

    @SerializedName("path")
    private @Nullable String path;

    @SerializedName("url")
    private @Nullable String url;

    /**
     * The only field whose Java name differs from its key; it is mapped from the snake_case
     * task_id.
     */
    @SerializedName("task_id")
    private @Nullable String taskId;

    public final void setBucket(@Nullable String bucket) {
        this.bucket = bucket;
    }

    @Nullable
    public final String getTaskId() {
        return taskId;
    }

    public final void setEndpoint(@Nullable String endpoint) {
        this.endpoint = endpoint;
    }

    public final void setPath(@Nullable String path) {
        this.path = path;
    }

    @Nullable
    public final String getEndpoint() {
        return endpoint;
    }

    @Nullable
    public final String getPath() {
        return path;
    }

    @Nullable
    public final String getToken() {
        return token;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setTaskId(@Nullable String taskId) {
        this.taskId = taskId;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public final String getBucket() {
        return bucket;
    }

    public final void setDate(@Nullable String date) {
        this.date = date;
    }

    @Nullable
    public final String getDate() {
        return date;
    }
}
