/*
 * Sealed result of an API call, holding either a success with data or a failure with an optional
 * throwable.
 */
package com.tormebex.virtualwaitingroom.data.model

sealed class ApiResult<out R> {
    data class Success<out T>(val data: T) : ApiResult<T>()
    data class Failure(val throwable: Throwable? = null): ApiResult<Nothing>()
}
