package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

public final class ElvoLiaModelAttrValue implements Serializable {
    /**
     * label and value are stored separately, and either may be null.
     */
    @f_2("label")
    @s_2
    private String label;
    @f_2("value")
    @s_2
    private String value;

    public final void setLabel(@s_2 String label) {
        this.label = label;
    }

    public final void setValue(@s_2 String value) {
        this.value = value;
    }

    @s_2
    public final String getLabel() {
        return label;
    }

    @s_2
    public final String getValue() {
        return value;
    }
}
