/*
 * A requester reports either a typed result to onSuccess, or the exception and its category to
 * onFailure.
 */
package com.zalnevan.uc.http

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

/**
 * 用户中心接口回调
 */
interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(e: BaseHttpException, type: HttpExceptionType)
}
