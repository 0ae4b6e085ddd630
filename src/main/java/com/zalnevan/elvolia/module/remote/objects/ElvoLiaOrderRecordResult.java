package com.zalnevan.elvolia.module.remote.objects;

import hZ.s_2;

import java.io.Serializable;
import java.util.List;

import pu.f_2;

public final class ElvoLiaOrderRecordResult implements Serializable {
    /**
     * orders may be null; no empty default is set.
     */
    @f_2("orders")
    @s_2
    private List<ElvoLiaOrderRecord> orders;

    @s_2
    public final List<ElvoLiaOrderRecord> getOrders() {
        return orders;
    }

    public final void setOrders(@s_2 List<ElvoLiaOrderRecord> orders) {
        this.orders = orders;
    }
}
