/*
 * Gson-mapped, serializable set of WeChat Pay prepay fields (app id, partner id, prepay id, nonce,
 * timestamp, signature and package value), each kept as a nullable string exactly as the server
 * sends it. No field is checked or transformed here, so callers get back whatever was parsed.
 */
package com.zalnevan.pay.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class JBPrepayWeipay implements Serializable {
    @SerializedName("appid")
    @Nullable
    private String appid;

    @SerializedName("partnerid")
    @Nullable
    private String partnerid;

    @SerializedName("prepayid")
    @Nullable
    private String prepayid;

    @SerializedName("noncestr")
    @Nullable
    private String noncestr;

    /**
     * Held as a string, not a number, so it passes through unchanged in whatever form the JSON
     * gives.
     */
    @SerializedName("timestamp")
    @Nullable
    private String timestamp;

    @SerializedName("sign")
    @Nullable
    private String sign;

    /**
     * The JSON key is "package", a Java keyword, which is why the field is named packagestr and
     * mapped with SerializedName.
     */
    @SerializedName("package")
    @Nullable
    private String packagestr;

    public final void setAppid(@Nullable String appid) {
        this.appid = appid;
    }

    public final void setPartnerid(@Nullable String partnerid) {
        this.partnerid = partnerid;
    }

    public final void setPrepayid(@Nullable String prepayid) {
        this.prepayid = prepayid;
    }

    public final void setNoncestr(@Nullable String noncestr) {
        this.noncestr = noncestr;
    }

    public final void setTimestamp(@Nullable String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }

    public final void setPackagestr(@Nullable String packagestr) {
        this.packagestr = packagestr;
    }

    @Nullable
    public final String getAppid() {
        return this.appid;
    }

    @Nullable
    public final String getPartnerid() {
        return this.partnerid;
    }

    @Nullable
    public final String getPrepayid() {
        return this.prepayid;
    }

    @Nullable
    public final String getNoncestr() {
        return this.noncestr;
    }

    @Nullable
    public final String getTimestamp() {
        return this.timestamp;
    }

    @Nullable
    public final String getSign() {
        return this.sign;
    }

    @Nullable
    public final String getPackagestr() {
        return this.packagestr;
    }
}
