/*
 * Gson-mapped, serializable payment order with creation time, order and payment statuses, channel,
 * method, fee, an optional nested JBPayAgree and a token. Apart from plain accessors, the only
 * logic is isOrderExpired, which compares the stored creation time with the current wall clock.
 * The creation time is taken in milliseconds at construction and is overwritten when the JSON
 * supplies create_time, so that value must also be in milliseconds for the expiry check to work.
 */
package com.zalnevan.pay.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class JBPayOrder implements Serializable {
    /**
     * Set to the current time when the object is created, so an order built locally or parsed
     * without create_time counts as freshly created.
     */
    @SerializedName("create_time")
    private long orderCreateTime = System.currentTimeMillis();

    /**
     * Defaults to 1, like payStatus, whenever the JSON omits the key.
     */
    @SerializedName("status")
    private int orderStatus = 1;

    @SerializedName("order_no")
    @Nullable
    private String orderNumber;

    @SerializedName("pay_channel")
    private int payChannel;

    @SerializedName("pay_method")
    private int payMethod;

    @SerializedName("payment_status")
    private int payStatus = 1;

    @SerializedName("agreement")
    @Nullable
    private JBPayAgree payAgreement;

    /**
     * A float fee, so fractional amounts are held in binary floating point.
     */
    @SerializedName("paid_fee")
    private float payFee;

    @SerializedName("token")
    @Nullable
    private String token;

    public final void setOrderNumber(@Nullable String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public final void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public final void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public final void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public final void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public final void setPayFee(float payFee) {
        this.payFee = payFee;
    }

    public final void setPayAgreement(@Nullable JBPayAgree payAgreement) {
        this.payAgreement = payAgreement;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }

    public final void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    @Nullable
    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final int getPayChannel() {
        return this.payChannel;
    }

    public final int getPayStatus() {
        return this.payStatus;
    }

    public final int getPayMethod() {
        return this.payMethod;
    }

    public final float getPayFee() {
        return this.payFee;
    }

    @Nullable
    public final JBPayAgree getPayAgreement() {
        return this.payAgreement;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    public final long getOrderCreateTime() {
        return this.orderCreateTime;
    }

    // expired after 25 minutes, or when the clock lies before the creation time
    public final boolean isOrderExpired() {
        // Example: created at 1000000 and checked at 2600000, elapsed is 1600000 ms, above the
        // limit, so the order counts as expired.
        long elapsed = System.currentTimeMillis() - this.orderCreateTime;
        return elapsed < 0 || elapsed > 1500000;
    }
}
