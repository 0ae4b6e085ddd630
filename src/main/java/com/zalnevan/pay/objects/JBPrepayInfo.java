package com.zalnevan.pay.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * Prepay data for each channel. Any of the four may be null, and only coinPay has a presence check
 * here.
 */
public final class JBPrepayInfo implements Serializable {
    @f_2("wepay")
    @s_2
    private JBPrepayWeipay weipay;

    @f_2("alipay")
    @s_2
    private JBPrepayAlipay alipay;

    @f_2("nowpay")
    @s_2
    private JBPrepayNowpay nowPay;

    @f_2("coin")
    @s_2
    private JBPrepayCoinpay coinPay;

    public final void setWeipay(@s_2 JBPrepayWeipay weipay) {
        this.weipay = weipay;
    }

    public final void setAlipay(@s_2 JBPrepayAlipay alipay) {
        this.alipay = alipay;
    }

    public final void setNowPay(@s_2 JBPrepayNowpay nowPay) {
        this.nowPay = nowPay;
    }

    public final void setCoinPay(@s_2 JBPrepayCoinpay coinPay) {
        this.coinPay = coinPay;
    }

    @s_2
    public final JBPrepayWeipay getWeipay() {
        return this.weipay;
    }

    @s_2
    public final JBPrepayAlipay getAlipay() {
        return this.alipay;
    }

    @s_2
    public final JBPrepayNowpay getNowPay() {
        return this.nowPay;
    }

    @s_2
    public final JBPrepayCoinpay getCoinPay() {
        return this.coinPay;
    }

    /**
     * This is true whenever coinPay is set, even if its type is null.
     */
    public final boolean hasCoinPay() {
        return this.coinPay != null;
    }
}
