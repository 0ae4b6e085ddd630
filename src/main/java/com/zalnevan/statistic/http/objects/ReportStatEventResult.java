/*
 * Gson-mapped reply to an event report. Its `status` field fills reportStatus, which stays 0 if
 * the key is absent.
 */
package com.zalnevan.statistic.http.objects;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class ReportStatEventResult implements Serializable {

    @SerializedName(value = "status")
    private int reportStatus;

    public final int getReportStatus() {
        return this.reportStatus;
    }

    public final void setReportStatus(int status) {
        this.reportStatus = status;
    }
}
