package com.zalnevan.pay.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * Prepay data for coin payment: only a type string, which may be null.
 */
public final class JBPrepayCoinpay implements Serializable {
    @f_2("type")
    @s_2
    private String type;

    @s_2
    public final String getType() {
        return this.type;
    }

    public final void setType(@s_2 String type) {
        this.type = type;
    }
}
