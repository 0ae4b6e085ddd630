/*
 * One VIP transaction from a reply: a title, the fee as a string, a record time in seconds and a
 * payment method code, all read by Gson.
 */
package com.zalnevan.elvolia.module.ucenter.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 VIP交易记录
 */
public final class ElvoLiaVIPRecord implements Serializable {
    @SerializedName("title")
    private @Nullable String title;

    /**
     * 对应接口返回字段【record_time】，交易时间，时间戳，单位：秒
     */
    @SerializedName("record_time")
    private long recordTime;

    /**
     * 对应接口返回字段【fee】，交易金额
     */
    @SerializedName("fee")
    private @Nullable String fee;

    /**
     * 对应接口返回字段【payment_method】，支付方式，默认值为2
     */
    @SerializedName("payment_method")
    private int payMethod = 2;

    public final void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    /**
     * 交易时间戳，单位：秒
     */
    public final long getRecordTime() {
        return recordTime;
    }

    /**
     * 交易时间戳，单位：毫秒
     */
    public final long getRecordTimeMillis() {
        // Multiplies by the long 1000L to turn seconds into milliseconds, so 1500 becomes 1500000;
        // the math stays in long, and a missing record_time yields 0.
        return recordTime * 1000L;
    }

    public final void setFee(@Nullable String fee) {
        this.fee = fee;
    }

    public final void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    @Nullable
    public final String getFee() {
        return fee;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Starts at 2 from the field initializer; Gson builds the object with the no-argument
     * constructor, so a reply without payment_method keeps 2.
     */
    public final int getPayMethod() {
        return payMethod;
    }
}
