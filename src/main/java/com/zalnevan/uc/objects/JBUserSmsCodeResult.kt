package com.zalnevan.uc.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 发送短信验证码的结果：服务端返回的验证码 id（不是验证码本身）。
 */
class JBUserSmsCodeResult : Serializable {
    @SerializedName("sms_code_id") var smsCodeId: String? = null
    @SerializedName("sms_code") var smsCode: String? = null
}
