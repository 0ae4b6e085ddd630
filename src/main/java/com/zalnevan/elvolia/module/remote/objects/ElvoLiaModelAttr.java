package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;
import java.util.List;

import pu.f_2;

/**
 * AI PPT 的模板属性
 * 1、style: 风格
 * 2、color：颜色
 * 3、industry：行业领域
 */
public final class ElvoLiaModelAttr implements Serializable {
    /**
     * Each list may be null as well as empty; check both before reading options. The three lists
     * are set independently of one another.
     */
    @f_2("style")
    @s_2
    private List<ElvoLiaModelAttrValue> style;

    @f_2("color")
    @s_2
    private List<ElvoLiaModelAttrValue> color;

    @f_2("industry")
    @s_2
    private List<ElvoLiaModelAttrValue> industry;

    public final void setIndustry(@s_2 List<ElvoLiaModelAttrValue> industry) {
        this.industry = industry;
    }

    @s_2
    public final List<ElvoLiaModelAttrValue> getStyle() {
        return style;
    }

    public final void setColor(@s_2 List<ElvoLiaModelAttrValue> color) {
        this.color = color;
    }

    public final void setStyle(@s_2 List<ElvoLiaModelAttrValue> style) {
        this.style = style;
    }

    @s_2
    public final List<ElvoLiaModelAttrValue> getColor() {
        return color;
    }

    @s_2
    public final List<ElvoLiaModelAttrValue> getIndustry() {
        return industry;
    }
}
