/*
 * Serializable pairing of one template's id with its ElvoLiaModelTempImage preview set, as Gson
 * reads it from template_id and images. Either field can be null.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaModelTemplate implements Serializable {
    @SerializedName("template_id")
    @Nullable
    private String templateId;
    /**
     * Nested object parsed straight into ElvoLiaModelTempImage; a missing key leaves it null
     * rather than empty.
     */
    @SerializedName("images")
    @Nullable
    private ElvoLiaModelTempImage images;

    public final void setImages(@Nullable ElvoLiaModelTempImage images) {
        this.images = images;
    }

    public final void setTemplateId(@Nullable String templateId) {
        this.templateId = templateId;
    }

    @Nullable
    public final ElvoLiaModelTempImage getImages() {
        return images;
    }

    @Nullable
    public final String getTemplateId() {
        return templateId;
    }
}
