/*
 * Unwraps an enveloped response: the delegate parses the body into a GenericResponseEntity, code 0
 * returns its data, and every other outcome becomes an exception.
 */
package app.http.converter

import com.dordenia.common.http.converter.GenericResponseEntity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.ConvertEntityException
import com.dordenia.common.http.exception.TimeNotMatchException
import okhttp3.ResponseBody
import retrofit2.Converter

class GenericResponseConverter<T>(val delegate: Converter<ResponseBody, GenericResponseEntity<T>>?) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T? {
        val delegateEntity = delegate?.convert(value)
        if (delegateEntity != null && delegateEntity.code == 0) {
            return delegateEntity.data
        }
        if (delegateEntity == null) {
            throw ConvertEntityException("convert entity error")
        }
        // Code 1000 maps to TimeNotMatchException; any other non-zero code becomes a
        // BaseHttpException carrying the entity's code and message.
        if (delegateEntity.code == 1000) {
            throw TimeNotMatchException()
        }
        throw BaseHttpException(delegateEntity.code, delegateEntity.message)
    }
}
