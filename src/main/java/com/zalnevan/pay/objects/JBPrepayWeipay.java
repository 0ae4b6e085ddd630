package com.zalnevan.pay.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * Prepay fields for the wepay channel, all kept as strings, including timestamp. Any of them may
 * be null.
 */
public final class JBPrepayWeipay implements Serializable {
    @f_2("appid")
    @s_2
    private String appid;

    @f_2("partnerid")
    @s_2
    private String partnerid;

    @f_2("prepayid")
    @s_2
    private String prepayid;

    @f_2("noncestr")
    @s_2
    private String noncestr;

    @f_2("timestamp")
    @s_2
    private String timestamp;

    @f_2("sign")
    @s_2
    private String sign;

    /**
     * package is a Java keyword, so it cannot be the field name.
     */
    @f_2("package")
    @s_2
    private String packagestr;

    public final void setAppid(@s_2 String appid) {
        this.appid = appid;
    }

    public final void setPartnerid(@s_2 String partnerid) {
        this.partnerid = partnerid;
    }

    public final void setPrepayid(@s_2 String prepayid) {
        this.prepayid = prepayid;
    }

    public final void setNoncestr(@s_2 String noncestr) {
        this.noncestr = noncestr;
    }

    public final void setTimestamp(@s_2 String timestamp) {
        this.timestamp = timestamp;
    }

    public final void setSign(@s_2 String sign) {
        this.sign = sign;
    }

    public final void setPackagestr(@s_2 String packagestr) {
        this.packagestr = packagestr;
    }

    @s_2
    public final String getAppid() {
        return this.appid;
    }

    @s_2
    public final String getPartnerid() {
        return this.partnerid;
    }

    @s_2
    public final String getPrepayid() {
        return this.prepayid;
    }

    @s_2
    public final String getNoncestr() {
        return this.noncestr;
    }

    @s_2
    public final String getTimestamp() {
        return this.timestamp;
    }

    @s_2
    public final String getSign() {
        return this.sign;
    }

    @s_2
    public final String getPackagestr() {
        return this.packagestr;
    }
}
