/*
 * IOException that carries the HTTP status and the server error fields, with read-only aliases
 * code, status and detail. Its message is errorMessage, or httpMsg when that is null.
 */
package com.dordenia.common.http.exception

import java.io.IOException

/**
 * A normalised HTTP or business error. httpCode is the HTTP status (or the server code when only
 * one code is known); code/errorCode is the server code from the body; errorMessage its message.
 */
open class BaseHttpException(
    val httpCode: Int,
    val httpMsg: String?,
    val errorCode: Int,
    val errorMessage: String?
) : IOException(errorMessage ?: httpMsg) {

    /**
     * Copies both values into the error fields: BaseHttpException(500, "err") has errorCode 500
     * and the message "err".
     */
    constructor(httpCode: Int, httpMsg: String?) : this(httpCode, httpMsg, httpCode, httpMsg)

    val code: Int
        get() = errorCode

    val status: Int
        get() = httpCode

    val detail: String?
        get() = httpMsg

    override fun toString(): String {
        return "BaseHttpException(httpCode=$httpCode, httpMsg=$httpMsg, errorCode=$errorCode, errorMessage=$errorMessage)"
    }
}
