package com.zalnevan.elvolia.module.remote.objects

import com.google.gson.annotations.SerializedName as f_2
import java.io.Serializable

class ElvoLiaGenQueryResult : Serializable {
    @f_2("ppt_status")
    var pptStatus: String? = null

    @f_2("err_msg")
    var errMsg: String? = null

    @f_2("total_pages")
    var totalPages = 0

    @f_2("done_pages")
    var donePages = 0

    @f_2("ppt_url")
    var pptUrl: String? = null

    /**
     * Matching is exact and case-sensitive. A null or unrecognised pptStatus makes all three
     * checks false.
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
