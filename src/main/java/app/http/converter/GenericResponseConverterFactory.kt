/*
 * Retrofit converter factory that has Gson parse each declared response type T as
 * GenericResponseEntity<T>, then lets GenericResponseConverter unwrap it. Request bodies are
 * passed straight to the Gson delegate.
 */
package app.http.converter

import com.dordenia.common.http.converter.GenericResponseEntity
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class GenericResponseConverterFactory(val delegate: GsonConverterFactory?) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Example: for a declared return type User, the delegate is asked for a converter of
        // GenericResponseEntity<User>.
        val delegateType = GenericResponseType(type)
        val delegateConverter = delegate?.responseBodyConverter(delegateType, annotations, retrofit)
        // The unchecked cast only fixes the generic signature; with a null delegate the converter
        // gets null and throws ConvertEntityException when used.
        return GenericResponseConverter<Any?>(delegateConverter as Converter<ResponseBody, GenericResponseEntity<Any?>>?)
    }

    /**
     * Request bodies (e.g. a @Body map) are written by the delegate as they are, without an
     * envelope.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return delegate?.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    /**
     * A synthetic ParameterizedType whose raw type is GenericResponseEntity, whose single argument
     * is the given type, and which has no owner.
     */
    class GenericResponseType(private val type: Type) : ParameterizedType {

        override fun getActualTypeArguments(): Array<Type> {
            return arrayOf(type)
        }

        override fun getOwnerType(): Type? {
            return null
        }

        override fun getRawType(): Type {
            return GenericResponseEntity::class.java
        }
    }
}
