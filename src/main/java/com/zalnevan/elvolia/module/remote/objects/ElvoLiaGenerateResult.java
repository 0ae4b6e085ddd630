/*
 * Gson-mapped, serializable result of a generation request, carrying title, subtitle, sid and
 * cover image reference as plain strings. Each field can be set again after parsing, and nothing
 * here checks or derives any value.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * PPT 生产结果
 */
public final class ElvoLiaGenerateResult implements Serializable {
    /**
     * All four fields may be null. sid also appears in ElvoLiaOutlineResult, so it is the value
     * shared between the two results.
     */
    @SerializedName("title")
    @Nullable
    private String title;

    @SerializedName("sub_title")
    @Nullable
    private String subTitle;

    @SerializedName("sid")
    @Nullable
    private String sid;

    /**
     * The JSON key cover_img_src is read into coverImg, so renaming the field does not change what
     * is parsed.
     */
    @SerializedName("cover_img_src")
    @Nullable
    private String coverImg;

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setCoverImg(@Nullable String coverImg) {
        this.coverImg = coverImg;
    }

    @Nullable
    public final String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    public final void setSid(@Nullable String sid) {
        this.sid = sid;
    }

    public final void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    @Nullable
    public final String getCoverImg() {
        return coverImg;
    }

    @Nullable
    public final String getSid() {
        return sid;
    }
}
