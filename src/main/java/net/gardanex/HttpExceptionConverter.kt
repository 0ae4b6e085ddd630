/*
 * Turns a Retrofit HttpException into a BaseHttpException and adds the server's code and msg when
 * the error body parses as a JSON object. An empty or unparsable body yields just the HTTP status
 * and message, and a missing code becomes 0.
 */
package net.gardanex

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.utils.JsonUtils
import retrofit2.HttpException

internal object HttpExceptionConverter {

    fun convert(e: HttpException): BaseHttpException {
        val httpCode = e.code()
        val httpMsg = e.message()
        val errorBody = e.response()?.errorBody()?.string()
        if (errorBody.isNullOrEmpty()) {
            return BaseHttpException(httpCode, httpMsg)
        }
        val jsonObject = JsonUtils.parseObject(errorBody) ?: return BaseHttpException(httpCode, httpMsg)
        val code = JsonUtils.getInt(jsonObject, "code", 0)
        val msg = JsonUtils.getString(jsonObject, "msg")
        return BaseHttpException(httpCode, httpMsg, code, msg)
    }
}
