/*
 * Holds a status code and an optional WeChat nickname decoded from a server response, where status
 * 1 means success.
 */
package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JBUserCommonResult : Serializable {
    /**
     * A missing status keeps the default 0, so isSuccess returns false.
     */
    @SerializedName("status") var resultStatus: Int = 0
    @SerializedName("wechat_nickname") var wechatNickName: String? = null

    fun isSuccess() = resultStatus == STATUS_SUCCESS

    companion object {
        const val STATUS_SUCCESS: Int = 1
    }

}
