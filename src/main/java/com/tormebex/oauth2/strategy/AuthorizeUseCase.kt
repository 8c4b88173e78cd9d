/*
 * Contract for a suspend authorization call whose result is either success or a failure carrying
 * the login error.
 */
package com.tormebex.oauth2.strategy

import auth.login.AuthRequest
import com.tormebex.login.strategy.LoginErrorException

interface AuthorizeUseCase {

    sealed class AuthorizeResult {
        object Success : AuthorizeResult()

        data class Failure(val loginErrorException: LoginErrorException) : AuthorizeResult()
    }

    suspend fun authorize(authRequest: AuthRequest): AuthorizeResult
}
