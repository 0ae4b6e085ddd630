/*
 * Holds a response that Gson fills by reflection from the two JSON keys, with plain getters and
 * setters for access. It is Serializable, so it can travel in an Intent or Bundle.
 */
package com.zalnevan.uc.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 发送短信验证码的结果：服务端返回的验证码 id（不是验证码本身）。
 */
public final class JBUserSmsCodeResult implements Serializable {
    /**
     * Gson matches the quoted key, not the field name: renaming the field is harmless, but
     * changing the key string stops the value being parsed.
     */
    @SerializedName("sms_code_id")
    private @Nullable String smsCodeId;

    @SerializedName("sms_code")
    private @Nullable String smsCode;

    public @Nullable String getSmsCodeId() {
        return smsCodeId;
    }

    public void setSmsCodeId(@Nullable String smsCodeId) {
        this.smsCodeId = smsCodeId;
    }

    public @Nullable String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(@Nullable String smsCode) {
        this.smsCode = smsCode;
    }
}
