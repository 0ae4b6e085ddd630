package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * PPT 生产结果
 */
public final class ElvoLiaGenerateResult implements Serializable {
    /**
     * All four fields may be null. sid also appears in ElvoLiaOutlineResult, so it is the value
     * shared between the two results.
     */
    @f_2("title")
    @s_2
    private String title;

    @f_2("sub_title")
    @s_2
    private String subTitle;

    @f_2("sid")
    @s_2
    private String sid;

    @f_2("cover_img_src")
    @s_2
    private String coverImg;

    public final void setTitle(@s_2 String title) {
        this.title = title;
    }

    public final void setCoverImg(@s_2 String coverImg) {
        this.coverImg = coverImg;
    }

    @s_2
    public final String getSubTitle() {
        return subTitle;
    }

    @s_2
    public final String getTitle() {
        return title;
    }

    public final void setSid(@s_2 String sid) {
        this.sid = sid;
    }

    public final void setSubTitle(@s_2 String subTitle) {
        this.subTitle = subTitle;
    }

    @s_2
    public final String getCoverImg() {
        return coverImg;
    }

    @s_2
    public final String getSid() {
        return sid;
    }
}
