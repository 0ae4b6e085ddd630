/*
 * Gson-mapped result of a device registration: `device_id` fills deviceId and `is_new` fills the
 * int newDevice.
 */
package com.zalnevan.statistic.http.objects;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

public final class RegisterDeviceResult implements Serializable {

    @SerializedName(value = "device_id")
    @Nullable
    private String deviceId;

    /**
     * Stays 0 when `is_new` is absent from the JSON, because Gson leaves fields with no matching
     * key at their default value.
     */
    @SerializedName(value = "is_new")
    private int newDevice;

    public final void setDeviceId(@Nullable String id) {
        this.deviceId = id;
    }

    public final void setNewDevice(int isNew) {
        this.newDevice = isNew;
    }

    @Nullable
    public final String getDeviceId() {
        return this.deviceId;
    }

    public final int getNewDevice() {
        return this.newDevice;
    }
}
