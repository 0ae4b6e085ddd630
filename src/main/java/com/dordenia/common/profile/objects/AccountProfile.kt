/*
 * Holds one user's account profile as Gson reads it from JSON, with each property bound to a
 * snake_case key by @SerializedName. The class implements Serializable, so the whole object can be
 * stored or passed as a unit. Gender and login type are compared against the constants in the
 * companion object.
 */
package com.dordenia.common.profile.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AccountProfile : Serializable {

    @SerializedName("login_type")
    var loginType: String? = null
    @SerializedName("password_set")
    var passwordSetStatus: Int = 0

    @SerializedName("alias")
    var userAlias: String? = null
    @SerializedName("avatar")
    var userAvatar: String? = null
    @SerializedName("fallback_avatar")
    var userFallbackAvatar: String? = null
    @SerializedName("fallback_nickname")
    var userFallbackNick: String? = null
    @SerializedName("gender")
    var userGender: Int = GENDER_UNKNOWN
    @SerializedName("id")
    var userId: String? = null
    @SerializedName("nickname")
    var userNick: String? = null
    @SerializedName("phone")
    var userPhone: String? = null

    @SerializedName("wechat_bound")
    var userWeChatBound: Int = 0
    @SerializedName("wechat_nickname")
    var userWeChatNick: String? = null

    fun hasUserId(): Boolean {
        // A null id and an empty id both count as no id.
        return !userId.isNullOrEmpty()
    }

    override fun toString(): String {
        // The entries are appended with no line breaks between them, so the result is one long
        // line; null fields print as "null".
        val sb = StringBuffer()
            .append("----------" + userId + "-------------------->")
            .append("-- nickName          =" + userNick)
            .append("-- alias             =" + userAlias)
            .append("-- phone             =" + userPhone)
            .append("-- gender            =" + userGender)
            .append("-- wechat_bound      =" + userWeChatBound)
            .append("-- wechat_nickname   =" + userWeChatNick)
            .append("-- avatar            =" + userAvatar)
            .append("-- fallback_avatar   =" + userFallbackAvatar)
            .append("-- fallback_nickname =" + userFallbackNick)
            .append("-- password_set      =" + passwordSetStatus)
            .append("-- login_type        =" + loginType)
            .append("<---------"+userId+"---------------------")
        return sb.toString()
    }

    // Short names the UI and Java callers read.
    val alias: String? get() = userAlias
    /**
     * These getters return the current value of their backing property on each read, so later
     * changes to userAvatar and the others show through them.
     */
    val avatar: String? get() = userAvatar
    val nick: String? get() = userNick
    val phone: String? get() = userPhone
    val wechatNick: String? get() = userWeChatNick

    companion object {
        const val GENDER_FEMALE = 2
        const val GENDER_MALE = 1
        const val GENDER_UNKNOWN = 0

        /**
         * These are the string values compared against loginType.
         */
        const val LOGIN_TYPE_ONEKEY = "onekey"
        const val LOGIN_TYPE_PASSWORD = "passwd"
        const val LOGIN_TYPE_SMS = "sms"
        const val LOGIN_TYPE_WECHAT = "wechat"
        const val LOGIN_TYPE_GOOGLE = "google"
    }
}
