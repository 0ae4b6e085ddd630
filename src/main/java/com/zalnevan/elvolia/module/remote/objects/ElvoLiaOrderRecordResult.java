/*
 * Serializable wrapper for an order list reply: the JSON key orders becomes a list of
 * ElvoLiaOrderRecord, which stays null when the key is missing.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaOrderRecordResult implements Serializable {
    @SerializedName("orders")
    @Nullable
    private List<ElvoLiaOrderRecord> orders;

    @Nullable
    public final List<ElvoLiaOrderRecord> getOrders() {
        return orders;
    }

    public final void setOrders(@Nullable List<ElvoLiaOrderRecord> orders) {
        this.orders = orders;
    }
}
