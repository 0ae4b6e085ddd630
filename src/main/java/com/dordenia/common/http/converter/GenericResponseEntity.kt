/*
 * Gson model of the server envelope, generic over the data payload.
 */
package com.dordenia.common.http.converter

import com.google.gson.annotations.SerializedName

/**
 * The server envelope {"code": 0, "msg": "...", "data": {...}}: code 0 = ok, 1000 = time mismatch.
 */
class GenericResponseEntity<T> {

    @SerializedName("code")
    var code: Int = -1

    @SerializedName(value = "message", alternate = ["msg"])
    var message: String? = null

    @SerializedName("data")
    var data: T? = null
}
