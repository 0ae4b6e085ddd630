/*
 * Groups the VIP plans of a reply with the service and agreement URLs, the notices text and a
 * trial flag, all read by Gson. The plan list holds ElvoLiaVIPProduct objects and is stored and
 * returned by reference. A caller that changes the returned list therefore changes this object's
 * list too.
 */
package com.zalnevan.elvolia.module.ucenter.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 VIP套餐商品分组
 */
public final class ElvoLiaVIPProducts implements Serializable {
    /**
     * 对应接口返回字段【plans】，vip购买费用的列表
     */
    @SerializedName("plans")
    private @Nullable List<ElvoLiaVIPProduct> vipProducts;

    /**
     * 对应接口返回字段【vip_service_url】，VIP服务协议URL
     */
    @SerializedName("vip_service_url")
    private @Nullable String vipServiceUrl;

    /**
     * 对应接口返回字段【vip_agreement_url】，VIP协议URL
     */
    @SerializedName("vip_agreement_url")
    private @Nullable String vipAgreementUrl;

    /**
     * 对应接口返回字段【notices】，VIP权益说明
     */
    @SerializedName("notices")
    private @Nullable String serviceIntro;

    /**
     * 对应接口返回字段【can_trial】，是否有试用权
     */
    @SerializedName("can_trial")
    private int canTrial;

    public final void setServiceIntro(@Nullable String serviceIntro) {
        this.serviceIntro = serviceIntro;
    }

    /**
     * vip购买费用的列表
     */
    @Nullable
    public final List<ElvoLiaVIPProduct> getVipProducts() {
        // Null when the reply has no plans key, so callers must check before iterating.
        return vipProducts;
    }

    public final void setVipProducts(@Nullable List<ElvoLiaVIPProduct> vipProducts) {
        this.vipProducts = vipProducts;
    }

    public final void setVipServiceUrl(@Nullable String vipServiceUrl) {
        this.vipServiceUrl = vipServiceUrl;
    }

    /**
     * VIP权益说明
     */
    @Nullable
    public final String getServiceIntro() {
        // The text comes from the notices key, not from a key named after the field.
        return serviceIntro;
    }

    /**
     * VIP协议URL
     */
    @Nullable
    public final String getVipAgreementUrl() {
        return vipAgreementUrl;
    }

    @Nullable
    public final String getVipServiceUrl() {
        return vipServiceUrl;
    }

    public final void setCanTrial(int canTrial) {
        this.canTrial = canTrial;
    }

    /**
     * True only when can_trial is exactly 1; 0 from a missing key means no trial.
     */
    public final boolean isCanTrial() {
        return canTrial == 1;
    }

    public final void setVipAgreementUrl(@Nullable String vipAgreementUrl) {
        this.vipAgreementUrl = vipAgreementUrl;
    }

    /**
     * Raw can_trial int for callers that need the value itself.
     */
    public final int getCanTrial() {
        return canTrial;
    }
}
