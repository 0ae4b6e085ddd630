package com.dordenia.common.http.token.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An access token as the login endpoints return it: {"access_token": "...", "expires_in": seconds}.
 * expires_in 0 (or absent) means it does not expire.
 */
class AccountToken(
    @SerializedName(value = "access_token", alternate = ["token"])
    var tokenValue: String? = null,
    @SerializedName("expires_in")
    var expiresIn: Long = 0L,
    var createdAt: Long = System.currentTimeMillis()
) : Serializable {

    fun isValid(): Boolean {
        if (tokenValue.isNullOrEmpty()) {
            return false
        }
        return expiresIn <= 0L || System.currentTimeMillis() < createdAt + expiresIn * 1000L
    }
}
