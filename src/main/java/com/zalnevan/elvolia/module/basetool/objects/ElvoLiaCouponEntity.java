package com.zalnevan.elvolia.module.basetool.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * Every int field stays 0 when its value is absent, so getCouponId, getProductId and
 * getDenomination return 0 then.
 */
public final class ElvoLiaCouponEntity implements Serializable {
    @f_2("id")
    private int couponId;

    @f_2("name")
    @s_2
    private String couponName;

    @f_2("denomination")
    private int denomination;

    @f_2("price")
    private int productPrice;

    @f_2("daily_price")
    @s_2
    private String dailyPrice;

    @f_2("vip_title")
    @s_2
    private String vipTitle;

    @f_2("vip_status")
    private int kindStatus;

    @f_2("pop")
    private int popDialog;

    @f_2("plan_id")
    private int productId;

    public final int getProductId() {
        return productId;
    }

    public final void setProductId(int productId) {
        this.productId = productId;
    }

    public final int getDenomination() {
        return denomination;
    }

    public final void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    @s_2
    public final String getVipTitle() {
        return vipTitle;
    }

    /**
     * Only a status of exactly 3 counts as special; every other value, including the default 0,
     * gives false.
     */
    public final boolean isSpecialKind() {
        return kindStatus == 3;
    }

    public final void setKindStatus(int kindStatus) {
        this.kindStatus = kindStatus;
    }

    @s_2
    public final String getCouponName() {
        return couponName;
    }

    @s_2
    public final String getDailyPrice() {
        return dailyPrice;
    }

    public final int getKindStatus() {
        return kindStatus;
    }

    public final int getPopDialog() {
        return popDialog;
    }

    public final void setPopDialog(int popDialog) {
        this.popDialog = popDialog;
    }

    public final void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public final void setCouponName(@s_2 String couponName) {
        this.couponName = couponName;
    }

    public final void setDailyPrice(@s_2 String dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public final void setVipTitle(@s_2 String vipTitle) {
        this.vipTitle = vipTitle;
    }

    /**
     * True only when popDialog is exactly 1; an unset field stays 0 and gives false.
     */
    public final boolean isPopDialog() {
        return popDialog == 1;
    }

    public final int getProductPrice() {
        return productPrice;
    }

    public final void setDenomination(int denomination) {
        this.denomination = denomination;
    }

    public final int getCouponId() {
        return couponId;
    }
}
