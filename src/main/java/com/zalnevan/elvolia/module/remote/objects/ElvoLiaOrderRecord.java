/*
 * Gson-mapped, serializable payment order record holding the order number, payment method code,
 * invoice flag, fee, created and paid times, and plan id and title. The two int codes are exposed
 * raw and also interpreted: getPaymentMethodName turns the method into a label, and
 * isCanSubmitInvoice turns the invoice flag into a boolean. The fee stays as the server's text.
 */
package com.zalnevan.elvolia.module.remote.objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ElvoLiaOrderRecord implements Serializable {
    @SerializedName("order_no")
    @Nullable
    private String orderNo;

    /**
     * Raw method code; getPaymentMethodName is the only place it is turned into text.
     */
    @SerializedName("payment_method")
    private int paymentMethod;

    @SerializedName("can_submit_invoice")
    private int canSubmitInvoice;

    @SerializedName("paid_fee")
    @Nullable
    private String paidFee;

    /**
     * Both times are longs read as sent and never converted here; they read 0 when the key is
     * absent.
     */
    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("paid_at")
    private long paidAt;

    @SerializedName("vip_plan_id")
    private int vipPlanId;

    @SerializedName("vip_plan_title")
    @Nullable
    private String vipPlanTitle;

    public final int getPaymentMethod() {
        return paymentMethod;
    }

    public final void setVipPlanTitle(@Nullable String vipPlanTitle) {
        this.vipPlanTitle = vipPlanTitle;
    }

    public final long getPaidAt() {
        return paidAt;
    }

    @Nullable
    public final String getVipPlanTitle() {
        return vipPlanTitle;
    }

    public final void setCanSubmitInvoice(int canSubmitInvoice) {
        this.canSubmitInvoice = canSubmitInvoice;
    }

    public final void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public final long getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public final String getOrderNo() {
        return orderNo;
    }

    @Nullable
    public final String getPaidFee() {
        return paidFee;
    }

    /**
     * Returns the Alipay label for 1 and the WeChat label for 2. Any other code, including the
     * default 0 when the key is missing, gives "--".
     */
    @NotNull
    public final String getPaymentMethodName() {
        switch (paymentMethod) {
            case 1:
                return "支付宝";
            case 2:
                return "微信";
            default:
                break;
        }
        return "--";
    }

    public final void setVipPlanId(int vipPlanId) {
        this.vipPlanId = vipPlanId;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setOrderNo(@Nullable String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPaidAt(long paidAt) {
        this.paidAt = paidAt;
    }

    /**
     * True only when the flag equals 1; the default 0 or any other value gives false.
     */
    public final boolean isCanSubmitInvoice() {
        return canSubmitInvoice == 1;
    }

    public final int getVipPlanId() {
        return vipPlanId;
    }

    public final void setPaidFee(@Nullable String paidFee) {
        this.paidFee = paidFee;
    }

    public final int getCanSubmitInvoice() {
        return canSubmitInvoice;
    }
}
