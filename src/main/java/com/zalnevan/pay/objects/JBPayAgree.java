/*
 * Gson-mapped, serializable payment agreement holding the agreement number from "agreement_no" and
 * an integer status. It appears nested inside JBPayOrder.
 */
package com.zalnevan.pay.objects;

import org.jetbrains.annotations.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class JBPayAgree implements Serializable {
    @SerializedName("agreement_no")
    @Nullable
    private String agreementNo;

    /**
     * Defaults to 1 when the JSON has no status key.
     */
    @SerializedName("status")
    private int status = 1;

    public final void setAgreementNo(@Nullable String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Nullable
    public final String getAgreementNo() {
        return this.agreementNo;
    }

    public final int getStatus() {
        return this.status;
    }
}
