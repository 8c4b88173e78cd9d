/*
 * An exception that keeps an extra rootCause alongside the standard message and cause.
 */
package com.tormebex.login.strategy

import auth.login.LoginError

class LoginErrorException(
    message: String? = null,
    cause: Throwable? = null,
    val rootCause: Throwable? = null,
) : Exception(message, cause) {
    val loginError: LoginError? = null
}
