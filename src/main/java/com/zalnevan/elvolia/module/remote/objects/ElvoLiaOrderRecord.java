package com.zalnevan.elvolia.module.remote.objects;

import hZ.j_2;
import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

public final class ElvoLiaOrderRecord implements Serializable {
    @f_2("order_no")
    @s_2
    private String orderNo;

    @f_2("payment_method")
    private int paymentMethod;

    @f_2("can_submit_invoice")
    private int canSubmitInvoice;

    /**
     * paidFee is kept as a string, so this class does no arithmetic on it.
     */
    @f_2("paid_fee")
    @s_2
    private String paidFee;

    /**
     * createdAt and paidAt are longs that stay 0 when absent; their unit is not set here.
     */
    @f_2("created_at")
    private long createdAt;

    @f_2("paid_at")
    private long paidAt;

    @f_2("vip_plan_id")
    private int vipPlanId;

    @f_2("vip_plan_title")
    @s_2
    private String vipPlanTitle;

    public final int getPaymentMethod() {
        return paymentMethod;
    }

    public final void setVipPlanTitle(@s_2 String vipPlanTitle) {
        this.vipPlanTitle = vipPlanTitle;
    }

    public final long getPaidAt() {
        return paidAt;
    }

    @s_2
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

    @s_2
    public final String getOrderNo() {
        return orderNo;
    }

    @s_2
    public final String getPaidFee() {
        return paidFee;
    }

    @j_2
    public final String getPaymentMethodName() {
        // Only codes 1 and 2 have names. Any other code, including 0 from a missing field, yields
        // "--", so this never returns null.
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

    public final void setOrderNo(@s_2 String orderNo) {
        this.orderNo = orderNo;
    }

    public final void setPaidAt(long paidAt) {
        this.paidAt = paidAt;
    }

    /**
     * True only when canSubmitInvoice is exactly 1.
     */
    public final boolean isCanSubmitInvoice() {
        return canSubmitInvoice == 1;
    }

    public final int getVipPlanId() {
        return vipPlanId;
    }

    public final void setPaidFee(@s_2 String paidFee) {
        this.paidFee = paidFee;
    }

    public final int getCanSubmitInvoice() {
        return canSubmitInvoice;
    }
}
