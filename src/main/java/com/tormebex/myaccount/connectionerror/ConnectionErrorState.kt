/*
 * Models the error banner's content as a network error, an API error, or EmptyError; each case
 * exposes a message for the view to display.
 */
package com.tormebex.myaccount.connectionerror

sealed interface ConnectionErrorState {
    val message: String

    data class NetworkError(private val errorMessage: String) : ConnectionErrorState {
        override val message: String = errorMessage
    }

    data class ApiError(private val errorMessage: String) : ConnectionErrorState {
        override val message: String = errorMessage
    }

    object EmptyError : ConnectionErrorState {
        override val message: String = String()
    }
}
