/*
 * Retrofit converter factory that handles only JSONObject return types and declines every other
 * type with null, so Retrofit tries the next factory. The body is read as a string and parsed, and
 * the object under "data" is returned when "code" is 0.
 */
package app.http.converter

import com.dordenia.common.http.exception.ConvertEntityException
import com.dordenia.common.utils.JsonUtils
import java.lang.reflect.Type
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import retrofit2.Retrofit

class JsonObjectConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type === JSONObject::class.java) {
            return Converter<ResponseBody, JSONObject> { value -> readJsonObject(value) }
        }
        return null
    }

    companion object {
        private fun readJsonObject(responseBody: ResponseBody): JSONObject {
            val jsonString = responseBody.string()
            val result = JsonUtils.parseObject(jsonString)
            if (null == result) throw ConvertEntityException("convert to JSONObject error")
            val code = JsonUtils.getInt(result, "code")
            val msg = JsonUtils.getString(result, "msg")
            val data = JsonUtils.getObject(result, "data")
            // A body that does not parse, a non-zero code, or a missing data object all end in
            // ConvertEntityException.
            if (code == 0 && null != data) return data
            throw ConvertEntityException("convert to JSONObject error")
        }
    }

}
