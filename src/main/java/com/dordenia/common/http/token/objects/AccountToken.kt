/*
 * Gson-readable token with an expiry check; isValid holds its only logic.
 */
package com.dordenia.common.http.token.objects

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An access token as the login endpoints return it: {"access_token", "expires_in" (s),
 * "expires_at" (ms)}. The expiry is expires_at when given, else expires_in from receipt; neither
 * means it does not expire.
 */
class AccountToken(
    @SerializedName(value = "access_token", alternate = ["token"])
    var tokenValue: String? = null,
    @SerializedName("expires_in")
    var expiresIn: Long = 0L,
    @SerializedName("expires_at")
    var expiresAt: Long = 0L,
    var createdAt: Long = System.currentTimeMillis()
) : Serializable {

    fun isValid(): Boolean {
        // A null or empty token is never valid, whatever the times say.
        if (tokenValue.isNullOrEmpty()) {
            return false
        }
        // An absolute expires_at takes precedence over expires_in.
        if (expiresAt > 0L) {
            return System.currentTimeMillis() < expiresAt
        }
        // A zero or negative expires_in means no expiry. expires_in 7200 created at C is valid
        // until C + 7,200,000 ms.
        return expiresIn <= 0L || System.currentTimeMillis() < createdAt + expiresIn * 1000L
    }
}
