/*
 * Turns a failed Retrofit response into a BaseHttpException, adding the server's code and msg when
 * the error body parses as a JSON object.
 */
package app.http

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.utils.JsonUtils
import java.io.IOException
import retrofit2.Response

@Throws(IOException::class)
fun <T> Response<T>.toHttpException(): BaseHttpException {
    val code = this.code()
    var message = this.message()
    val rawJson = errorBody()?.string()
    if(!rawJson.isNullOrEmpty()) {
        val errorBodyJson = JsonUtils.parseObject(rawJson)
        errorBodyJson?.let {
            // Reading the error body with string() consumes it. A body without "code" gets
            // CODE_SUCCESS, so a 400 with {"msg":"bad"} gives serverCode 0 and serverMessage
            // "bad".
            val serverCode = JsonUtils.getInt(it, "code", AppConfig.CODE_SUCCESS)
            val serverMessage = JsonUtils.getString(it, "msg")
            return BaseHttpException(code, message, serverCode, serverMessage)
        }
    }

    return BaseHttpException(code, message)
}
