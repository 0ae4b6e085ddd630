/*
 * Describes one VIP plan from a reply: id, title, day count, current, original and trial prices,
 * display texts and several 0/1 flags, all filled in by Gson from the keys in @SerializedName.
 * Prices are floats while dailyPrice stays a String, so no numeric work is done on it here. The
 * is-style helpers turn the int flags into booleans by comparing with exactly 1, and
 * getDurationLabel turns productVipDays into a short Chinese duration label.
 */
package com.zalnevan.elvolia.module.ucenter.objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * @描述 VIP套餐商品
 */
public final class ElvoLiaVIPProduct implements Serializable {

    /**
     * 对应接口返回字段【id】，VIP套餐的商品编号
     */
    @SerializedName("id")
    private @Nullable String productId;

    /**
     * 对应接口返回字段【days】，VIP套餐的天数
     */
    @SerializedName("days")
    private int productVipDays;

    /**
     * 对应接口返回字段【title】，VIP套餐的标题
     */
    @SerializedName("title")
    private @Nullable String productTitle;

    /**
     * 对应接口返回字段【price】，当前的价格
     */
    @SerializedName("price")
    private float productPrice;

    /**
     * 对应接口返回字段【origin_price】，原价
     */
    @SerializedName("origin_price")
    private float originPrice;

    /**
     * 对应接口返回字段【trial_price】，试用价格
     */
    @SerializedName("trial_price")
    private float trialPrice;

    /**
     * 对应接口返回字段【trial_days】，试用天数
     */
    @SerializedName("trial_days")
    private int trialDays;

    /**
     * 对应接口返回字段【trial_name】，试用名称
     */
    @SerializedName("trial_name")
    private @Nullable String trialName;

    /**
     * 对应接口返回字段【plan_info】，解锁说明
     */
    @SerializedName("plan_info")
    private @Nullable String planInfo;

    /**
     * 对应接口返回字段【comment_info】，评论说明
     */
    @SerializedName("comment_info")
    private @Nullable String commentInfo;

    /**
     * 对应接口返回字段【daily_price】，日均价格
     */
    @SerializedName("daily_price")
    private @Nullable String dailyPrice;

    /**
     * 对应接口返回字段【is_recommend】，该套餐是否为推荐，对应值：0-否、1-是
     */
    @SerializedName("is_recommend")
    private int recommend;

    /**
     * 对应接口返回字段【vip_type】，VIP类型
     */
    @SerializedName("vip_type")
    private int vipType;

    /**
     * 对应接口返回字段【default_selected】，是否默认选中，对应值：0-否、1-是
     */
    @SerializedName("default_selected")
    private int defaultSelect;

    /**
     * 对应接口返回字段【is_trial】，是否为试用
     */
    @SerializedName("is_trial")
    private int isTrial;

    /**
     * 对应接口返回字段【is_agreement】，对应值：0-否、1-是
     */
    @SerializedName("is_agreement")
    private int isAgreement;

    public final void setProductPrice(float productPrice) {
        this.productPrice = productPrice;
    }

    public final void setTrialDays(int trialDays) {
        this.trialDays = trialDays;
    }

    public final void setProductVipDays(int productVipDays) {
        this.productVipDays = productVipDays;
    }

    public final void setProductTitle(@Nullable String productTitle) {
        this.productTitle = productTitle;
    }

    public final void setTrialName(@Nullable String trialName) {
        this.trialName = trialName;
    }

    public final void setTrialPrice(float trialPrice) {
        this.trialPrice = trialPrice;
    }

    public final void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public final void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public final void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public final void setProductId(@Nullable String productId) {
        this.productId = productId;
    }

    @Nullable
    public final String getProductTitle() {
        return productTitle;
    }

    /**
     * True only for 1; any other value, including 0 from a missing key, means not selected by
     * default.
     */
    public final boolean isDefaultSelect() {
        return defaultSelect == 1;
    }

    public final void setDailyPrice(@Nullable String dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public final void setOriginPrice(float originPrice) {
        this.originPrice = originPrice;
    }

    public final void setPlanInfo(@Nullable String planInfo) {
        this.planInfo = planInfo;
    }

    /**
     * 解锁说明
     */
    @Nullable
    public final String getPlanInfo() {
        return planInfo;
    }

    /**
     * 是否为推荐套餐
     */
    public final boolean isRecommend() {
        // Same rule as isDefaultSelect: only 1 counts as recommended, and getRecommend below still
        // exposes the raw int.
        return recommend == 1;
    }

    public final int getRecommend() {
        return recommend;
    }

    public final void setDefaultSelect(int defaultSelect) {
        this.defaultSelect = defaultSelect;
    }

    /**
     * 试用天数
     */
    public final int getTrialDays() {
        // Independent of productVipDays; getDurationLabel uses only productVipDays and never
        // trialDays.
        return trialDays;
    }

    /**
     * 0-否、1-是
     */
    public final int getIsAgreement() {
        return isAgreement;
    }

    /**
     * 0-否、1-是
     */
    public final int getDefaultSelect() {
        return defaultSelect;
    }

    public final float getOriginPrice() {
        return originPrice;
    }

    public final void setIsAgreement(int isAgreement) {
        this.isAgreement = isAgreement;
    }

    public final void setCommentInfo(@Nullable String commentInfo) {
        this.commentInfo = commentInfo;
    }

    @Nullable
    public final String getProductId() {
        return productId;
    }

    /**
     * Current price as a float from price; getOriginPrice gives the original price and
     * getTrialPrice the trial price.
     */
    public final float getProductPrice() {
        return productPrice;
    }

    /**
     * Reads the isAgreement field; true only for 1, matching the 0-no, 1-yes values of
     * is_agreement.
     */
    public final boolean isAgreed() {
        return isAgreement == 1;
    }

    /**
     * 试用名称
     */
    @Nullable
    public final String getTrialName() {
        return trialName;
    }

    public final float getTrialPrice() {
        return trialPrice;
    }

    /**
     * 按天数给出套餐时长的显示文字
     */
    @NotNull
    public final String getDurationLabel() {
        // Day counts within 2 of 30, that is 28 to 32, are labelled a month (月); for example 31
        // gives 月, while 33 falls through.
        if (Math.abs(productVipDays - 30) <= 2) {
            return "月";
        } else if (Math.abs(productVipDays - 365) <= 10) {
            return "年";
        } else if (productVipDays == 9999) {
            return "永久";
        }
        // Any other count is printed with the day unit, so 90 gives 90天, 0 gives 0天 and -5 gives
        // -5天.
        return productVipDays + "天";
    }

    /**
     * Raw is_trial value; it has no boolean helper, unlike recommend, defaultSelect and
     * isAgreement.
     */
    public final int getIsTrial() {
        return isTrial;
    }

    /**
     * 评论说明
     */
    @Nullable
    public final String getCommentInfo() {
        return commentInfo;
    }

    /**
     * VIP套餐的天数
     */
    public final int getProductVipDays() {
        return productVipDays;
    }

    /**
     * VIP类型
     */
    public final int getVipType() {
        return vipType;
    }

    /**
     * 日均金额
     */
    @Nullable
    public final String getDailyPrice() {
        // Returned as the server's string; it is not derived from price and days.
        return dailyPrice;
    }
}
