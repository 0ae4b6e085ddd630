/*
 * Retrofit converter factory that returns the raw body text for String return types and declines
 * every other type by returning null, so Retrofit moves on to the next factory.
 */
package app.http.converter

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class StringConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        if (type === String::class.java) {
            return Converter<ResponseBody, String> { value -> value.string() }
        }
        return null
    }
}
