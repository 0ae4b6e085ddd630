package com.zalnevan.pay.objects;

import hZ.s_2;

import java.io.Serializable;

import pu.f_2;

/**
 * A payment agreement number and its status. The status starts at 1, and the agreement number may
 * be null.
 */
public final class JBPayAgree implements Serializable {
    @f_2("agreement_no")
    @s_2
    private String agreementNo;

    @f_2("status")
    private int status = 1;

    public final void setAgreementNo(@s_2 String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @s_2
    public final String getAgreementNo() {
        return this.agreementNo;
    }

    public final int getStatus() {
        return this.status;
    }
}
