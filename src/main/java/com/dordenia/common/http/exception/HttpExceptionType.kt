/*
 * Three fixed origins of an error, in declaration order.
 */
package com.dordenia.common.http.exception

/**
 * Where an error came from: the envelope (server code), a non-2xx HTTP status, or anything else.
 */
enum class HttpExceptionType {
    EX_INTERNAL_TYPE,
    EX_STD_HTTP_TYPE,
    EX_UNKNOWN_TYPE
}
