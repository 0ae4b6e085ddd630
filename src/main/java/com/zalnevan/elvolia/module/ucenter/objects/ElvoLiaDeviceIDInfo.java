/*
 * Holds the device number from device_no and the ever_vip value, both filled in by Gson from a
 * reply; a missing key leaves null or 0.
 */
package com.zalnevan.elvolia.module.ucenter.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 设备号以及登录前的用户VIP状态
 */
public final class ElvoLiaDeviceIDInfo implements Serializable {
    /**
     * 对应接口返回字段【device_no】
     */
    @SerializedName("device_no")
    private @Nullable String deviceId;

    /**
     * 对应接口返回字段【ever_vip】，是否享受过VIP
     */
    @SerializedName("ever_vip")
    private int loginVip;

    public final void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setLoginVip(int loginVip) {
        this.loginVip = loginVip;
    }

    @Nullable
    public final String getDeviceId() {
        return deviceId;
    }

    /**
     * 是否享受过VIP
     */
    public final int getLoginVip() {
        // Returns the raw int; unlike the flags in the other objects there is no boolean helper,
        // so callers compare the number themselves.
        return loginVip;
    }
}
