/*
 * Gson-mapped, serializable set of template filter options, each kept as a list of label and value
 * pairs. A key that is missing leaves its list null, which differs from an empty list, so callers
 * have to handle both.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * AI PPT 的模板属性
 * 1、style: 风格
 * 2、color：颜色
 * 3、industry：行业领域
 */
public final class ElvoLiaModelAttr implements Serializable {
    /**
     * Each entry pairs a label with a value, and the two need not be equal.
     */
    @SerializedName("style")
    @Nullable
    private List<ElvoLiaModelAttrValue> style;

    @SerializedName("color")
    @Nullable
    private List<ElvoLiaModelAttrValue> color;

    @SerializedName("industry")
    @Nullable
    private List<ElvoLiaModelAttrValue> industry;

    public final void setIndustry(@Nullable List<ElvoLiaModelAttrValue> industry) {
        this.industry = industry;
    }

    @Nullable
    public final List<ElvoLiaModelAttrValue> getStyle() {
        return style;
    }

    public final void setColor(@Nullable List<ElvoLiaModelAttrValue> color) {
        this.color = color;
    }

    public final void setStyle(@Nullable List<ElvoLiaModelAttrValue> style) {
        this.style = style;
    }

    @Nullable
    public final List<ElvoLiaModelAttrValue> getColor() {
        return color;
    }

    @Nullable
    public final List<ElvoLiaModelAttrValue> getIndustry() {
        return industry;
    }
}
