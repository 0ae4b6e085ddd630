package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

public final class ElvoLiaQAResult implements Serializable {
    /**
     * May be null; the text is stored as given.
     */
    @f_2("text")
    @s_2
    private String qaHtmlText;

    @s_2
    public final String getQaHtmlText() {
        return qaHtmlText;
    }

    public final void setQaHtmlText(@s_2 String qaHtmlText) {
        this.qaHtmlText = qaHtmlText;
    }
}
