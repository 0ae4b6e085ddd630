package com.zalnevan.pay.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * A payment order. The object fields may be null, and the status fields start at 1.
 */
public final class JBPayOrder implements Serializable {
    @f_2("create_time")
    private long orderCreateTime = System.currentTimeMillis();

    @f_2("status")
    private int orderStatus = 1;

    @f_2("order_no")
    @s_2
    private String orderNumber;

    @f_2("pay_channel")
    private int payChannel;

    @f_2("pay_method")
    private int payMethod;

    @f_2("payment_status")
    private int payStatus = 1;

    @f_2("agreement")
    @s_2
    private JBPayAgree payAgreement;

    /**
     * The fee is held as a float.
     */
    @f_2("paid_fee")
    private float payFee;

    @f_2("token")
    @s_2
    private String token;

    public final void setOrderNumber(@s_2 String orderNumber) {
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

    public final void setPayAgreement(@s_2 JBPayAgree payAgreement) {
        this.payAgreement = payAgreement;
    }

    public final void setToken(@s_2 String token) {
        this.token = token;
    }

    public final void setOrderCreateTime(long orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    @s_2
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

    @s_2
    public final JBPayAgree getPayAgreement() {
        return this.payAgreement;
    }

    @s_2
    public final String getToken() {
        return this.token;
    }

    public final long getOrderCreateTime() {
        return this.orderCreateTime;
    }

    // expired after 25 minutes, or when the clock lies before the creation time
    public final boolean isOrderExpired() {
        long elapsed = System.currentTimeMillis() - this.orderCreateTime;
        // 1500000 ms = 25 * 60 * 1000. A negative elapsed time also counts as expired.
        return elapsed < 0 || elapsed > 1500000;
    }
}
