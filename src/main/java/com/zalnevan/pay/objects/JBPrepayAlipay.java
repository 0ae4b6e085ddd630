/*
 * Gson-mapped, serializable holder for one Alipay prepay parameter string from the "params" key,
 * found in JBPrepayInfo.alipay.
 */
package com.zalnevan.pay.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class JBPrepayAlipay implements Serializable {
    @SerializedName("params")
    @Nullable
    private String params;

    @Nullable
    public final String getParams() {
        return this.params;
    }

    public final void setParams(@Nullable String params) {
        this.params = params;
    }
}
