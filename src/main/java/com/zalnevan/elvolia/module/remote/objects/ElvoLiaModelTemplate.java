package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

public final class ElvoLiaModelTemplate implements Serializable {
    @f_2("template_id")
    @s_2
    private String templateId;
    /**
     * images may be null, so check it before reading any page image.
     */
    @f_2("images")
    @s_2
    private ElvoLiaModelTempImage images;

    public final void setImages(@s_2 ElvoLiaModelTempImage images) {
        this.images = images;
    }

    public final void setTemplateId(@s_2 String templateId) {
        this.templateId = templateId;
    }

    @s_2
    public final ElvoLiaModelTempImage getImages() {
        return images;
    }

    @s_2
    public final String getTemplateId() {
        return templateId;
    }
}
