/*
 * Gson-mapped, serializable holder for the "type" string of the coin payment option, found in
 * JBPrepayInfo.coinPay.
 */
package com.zalnevan.pay.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class JBPrepayCoinpay implements Serializable {
    @SerializedName("type")
    @Nullable
    private String type;

    @Nullable
    public final String getType() {
        return this.type;
    }

    public final void setType(@Nullable String type) {
        this.type = type;
    }
}
