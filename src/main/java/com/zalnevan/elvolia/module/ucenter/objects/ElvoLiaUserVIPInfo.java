/*
 * Holds VIP state mapped by Gson, where the server sends each flag as an int. Every boolean getter
 * treats exactly 1 as true and anything else, including a missing field left at 0, as false.
 * isForever combines two fields, so vip_type 3 counts as forever even when is_forever is 0. The
 * class has no setters, so its fields are filled by Gson through reflection.
 */
package com.zalnevan.elvolia.module.ucenter.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 用户VIP信息（接口 /api/user/info）
 */
public final class ElvoLiaUserVIPInfo implements Serializable {
    /** 对应接口返回字段【is_vip】，1 = 开通过会员 */
    @SerializedName("is_vip")
    private int vip;

    /** 对应接口返回字段【vip_type】，3 = 永久会员 */
    @SerializedName("vip_type")
    private int vipType;

    /** 对应接口返回字段【is_forever】 */
    @SerializedName("is_forever")
    private int forever;

    /** 对应接口返回字段【is_expired】，1 = 会员已过期 */
    @SerializedName("is_expired")
    private int expired;

    /** 对应接口返回字段【end_time】，毫秒 */
    @SerializedName("end_time")
    private long endTime;

    /** 对应接口返回字段【is_pro】 */
    @SerializedName("is_pro")
    private int pro;

    /** 对应接口返回字段【available】，1 = 会员当前有效 */
    @SerializedName("available")
    private int available;

    /**
     * These nullable strings stay null when the field is absent from the response.
     */
    @SerializedName("plan_id")
    private @Nullable String planId;

    @SerializedName("plan_title")
    private @Nullable String planTitle;

    public final boolean isVip() {
        return vip == 1;
    }

    public final boolean isPro() {
        return pro == 1;
    }

    public final boolean isAvailable() {
        return available == 1;
    }

    public final boolean isExpired() {
        return expired == 1;
    }

    public final boolean isForever() {
        return forever == 1 || vipType == 3;
    }

    /**
     * Returned exactly as sent. Nothing here compares it with the current time, so isExpired and
     * isAvailable reflect only what the server reported.
     */
    public final long getEndTime() {
        return endTime;
    }

    public final int getVipType() {
        return vipType;
    }

    public final @Nullable String getPlanId() {
        return planId;
    }

    public final @Nullable String getPlanTitle() {
        return planTitle;
    }
}
