/*
 * Gson-mapped, serializable coupon record that pairs a coupon's id, name and denomination with the
 * plan it applies to (plan_id, price, daily_price, vip_title). Two int flags from the JSON are
 * exposed both raw and as booleans: vip_status through getKindStatus and isSpecialKind, and pop
 * through getPopDialog and isPopDialog. Int fields read 0 and string fields read null when their
 * key is absent.
 */
package com.zalnevan.elvolia.module.basetool.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaCouponEntity implements Serializable {
    @SerializedName("id")
    private int couponId;

    @SerializedName("name")
    @Nullable
    private String couponName;

    @SerializedName("denomination")
    private int denomination;

    @SerializedName("price")
    private int productPrice;

    /**
     * Kept as the text the server sends, not derived from productPrice, so the two can disagree.
     */
    @SerializedName("daily_price")
    @Nullable
    private String dailyPrice;

    @SerializedName("vip_title")
    @Nullable
    private String vipTitle;

    /**
     * Raw vip_status value; it stays 0 when the key is absent, and isSpecialKind then reports
     * false.
     */
    @SerializedName("vip_status")
    private int kindStatus;

    /**
     * Raw pop value; isPopDialog interprets it, and setPopDialog can override what the server
     * sent.
     */
    @SerializedName("pop")
    private int popDialog;

    @SerializedName("plan_id")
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

    @Nullable
    public final String getVipTitle() {
        return vipTitle;
    }

    /**
     * True only for the exact value 3; every other value, including the default 0, yields false.
     */
    public final boolean isSpecialKind() {
        return kindStatus == 3;
    }

    public final void setKindStatus(int kindStatus) {
        this.kindStatus = kindStatus;
    }

    @Nullable
    public final String getCouponName() {
        return couponName;
    }

    @Nullable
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

    public final void setCouponName(@Nullable String couponName) {
        this.couponName = couponName;
    }

    public final void setDailyPrice(@Nullable String dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public final void setVipTitle(@Nullable String vipTitle) {
        this.vipTitle = vipTitle;
    }

    /**
     * True only when pop equals 1; 0, 2 or any other value gives false.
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
