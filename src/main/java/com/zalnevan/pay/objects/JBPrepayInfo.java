/*
 * Gson-mapped, serializable set of prepay payloads, one optional object per payment route: "wepay"
 * to JBPrepayWeipay, "alipay" to JBPrepayAlipay, "nowpay" to JBPrepayNowpay and "coin" to
 * JBPrepayCoinpay. Any of them can be null when the server leaves out that key. hasCoinPay is the
 * only check provided for whether a route is present.
 */
package com.zalnevan.pay.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class JBPrepayInfo implements Serializable {
    @SerializedName("wepay")
    @Nullable
    private JBPrepayWeipay weipay;

    @SerializedName("alipay")
    @Nullable
    private JBPrepayAlipay alipay;

    @SerializedName("nowpay")
    @Nullable
    private JBPrepayNowpay nowPay;

    @SerializedName("coin")
    @Nullable
    private JBPrepayCoinpay coinPay;

    public final void setWeipay(@Nullable JBPrepayWeipay weipay) {
        this.weipay = weipay;
    }

    public final void setAlipay(@Nullable JBPrepayAlipay alipay) {
        this.alipay = alipay;
    }

    public final void setNowPay(@Nullable JBPrepayNowpay nowPay) {
        this.nowPay = nowPay;
    }

    public final void setCoinPay(@Nullable JBPrepayCoinpay coinPay) {
        this.coinPay = coinPay;
    }

    @Nullable
    public final JBPrepayWeipay getWeipay() {
        return this.weipay;
    }

    @Nullable
    public final JBPrepayAlipay getAlipay() {
        return this.alipay;
    }

    @Nullable
    public final JBPrepayNowpay getNowPay() {
        return this.nowPay;
    }

    @Nullable
    public final JBPrepayCoinpay getCoinPay() {
        return this.coinPay;
    }

    /**
     * True whenever the "coin" object was present, even if its type field is null.
     */
    public final boolean hasCoinPay() {
        return this.coinPay != null;
    }
}
