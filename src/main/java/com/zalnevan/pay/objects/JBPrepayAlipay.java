package com.zalnevan.pay.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * Prepay data for the alipay channel: a single params string, which may be null.
 */
public final class JBPrepayAlipay implements Serializable {
    @f_2("params")
    @s_2
    private String params;

    @s_2
    public final String getParams() {
        return this.params;
    }

    public final void setParams(@s_2 String params) {
        this.params = params;
    }
}
