/*
 * Holds an app upgrade reply read by Gson: update text, version name and code, an MD5 string, file
 * size and URL, an update flag and an update strategy. The boolean helpers interpret the ints,
 * isUpdateFlag for 1 and isForceUpdate for 2. hasFileUrl checks that a download URL is present.
 */
package com.zalnevan.elvolia.module.upgrade.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 升级对象封装实体类
 */
public final class AppUpgradeResponse implements Serializable {
    /**
     * 对应字段【content】，更新文案
     */
    @SerializedName("content")
    private @Nullable String updateDesc;

    @SerializedName("version_name")
    private @Nullable String versionName;

    /**
     * The version code is kept as a string, so no numeric comparison of versions is made here.
     */
    @SerializedName("version_code")
    private @Nullable String versionCode;

    /**
     * Stored only; nothing in this class computes or checks a checksum.
     */
    @SerializedName("md5")
    private @Nullable String fileMd5;

    /**
     * 对应字段【update_flag】，判断是否需要更新
     */
    @SerializedName("update_flag")
    private int updateFlag;

    @SerializedName("size")
    private long fileSize;

    @SerializedName("url")
    private @Nullable String fileUrl;

    /**
     * 对应字段【force_update】，升级策略：2-强制更新
     */
    @SerializedName("force_update")
    private int strategy;

    @Nullable
    public final String getVersionCode() {
        return versionCode;
    }

    public final void setVersionCode(@Nullable String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * 升级策略：
     * 2-强制更新
     */
    public final int getStrategy() {
        return strategy;
    }

    public final void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }

    /**
     * True only when update_flag is exactly 1; a missing key leaves 0, meaning no update.
     */
    public final boolean isUpdateFlag() {
        return updateFlag == 1;
    }

    /**
     * 是否存在更新包地址
     */
    public final boolean hasFileUrl() {
        // False for null and for an empty string; only the length is checked, so a URL of just
        // spaces counts as present.
        CharSequence fileUrl = this.fileUrl;
        return !(fileUrl == null || fileUrl.length() == 0);
    }

    public final void setUpdateDesc(@Nullable String updateDesc) {
        this.updateDesc = updateDesc;
    }

    /**
     * 安装包大小
     */
    public final long getFileSize() {
        // Size as a long from the size key; 0 when the key is missing.
        return fileSize;
    }

    @Nullable
    public final String getFileUrl() {
        return fileUrl;
    }

    @Nullable
    public final String getUpdateDesc() {
        return updateDesc;
    }

    public final int getUpdateFlag() {
        return updateFlag;
    }

    public final void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public final void setFileMd5(@Nullable String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setFileUrl(@Nullable String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * 是否策略-强制更新
     */
    public final boolean isForceUpdate() {
        // Only strategy 2 is forced; 0 from a missing key, or any other value, is not.
        return strategy == 2;
    }

    /**
     * 更新安装包版本名
     */
    @Nullable
    public final String getVersionName() {
        return versionName;
    }

    public final void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    @Nullable
    public final String getFileMd5() {
        return fileMd5;
    }
}
