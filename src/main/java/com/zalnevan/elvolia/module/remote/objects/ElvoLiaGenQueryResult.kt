/*
 * Holds a Gson-mapped generation status reply with page progress and a result URL. The three
 * checks compare pptStatus to fixed strings.
 */
package com.zalnevan.elvolia.module.remote.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ElvoLiaGenQueryResult : Serializable {
    @SerializedName("ppt_status")
    var pptStatus: String? = null

    @SerializedName("err_msg")
    var errMsg: String? = null

    @SerializedName("total_pages")
    var totalPages = 0

    @SerializedName("done_pages")
    var donePages = 0

    @SerializedName("ppt_url")
    var pptUrl: String? = null

    /**
     * The match is exact and case-sensitive. A null or unknown status, such as "Done", makes all
     * three checks false.
     */
    fun isDone(): Boolean {
        return "done" == pptStatus
    }

    fun isBuilding(): Boolean {
        return "building" == pptStatus
    }

    fun isBuildFailed(): Boolean {
        return "build_failed" == pptStatus
    }
}
