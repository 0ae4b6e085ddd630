/*
 * One filter option as Gson reads it: a label string and a separate value string, either of which
 * can be null. Used in the style, color and industry lists of ElvoLiaModelAttr.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaModelAttrValue implements Serializable {
    @SerializedName("label")
    @Nullable
    private String label;
    @SerializedName("value")
    @Nullable
    private String value;

    public final void setLabel(@Nullable String label) {
        this.label = label;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public final String getLabel() {
        return label;
    }

    @Nullable
    public final String getValue() {
        return value;
    }
}
