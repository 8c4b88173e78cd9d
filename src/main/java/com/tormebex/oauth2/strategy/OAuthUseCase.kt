/*
 * Runs an authorization on the IO dispatcher and publishes progress to an observable: Loading
 * first, then Success with the strategy's result or Failure with the login error. The token
 * refresh strategy runs only when three things hold: the request's preference is automatic,
 * remember-me is off, and the repository holds a non-blank refresh token. Otherwise the authorize
 * strategy runs.
 */
package com.tormebex.oauth2.strategy

import auth.login.AuthEvent
import auth.login.AuthRequest
import auth.login.NavigationOptions
import auth.token.AuthRepository
import auth.token.CompositeOAuthRepository
import authstrategy.AuthResult
import com.tormebex.login.strategy.LoginErrorException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import observable.Observable
import observable.ObservableValue

internal class OAuthUseCase(
    authRepository: CompositeOAuthRepository,
    private val tokenRefreshStrategy: AuthResult<AuthRequest>,
    private val authorizeStrategy: AuthResult<AuthRequest>,
    authObservable: ObservableValue<AuthEvent>,
    ioDispatcher: CoroutineDispatcher
) : AuthorizeUseCase {

    private val authRepository: AuthRepository = authRepository
    private val authObservable: Observable<AuthEvent> = authObservable
    private val ioDispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun authorize(authRequest: AuthRequest): AuthorizeUseCase.AuthorizeResult =
        withContext(ioDispatcher) {
            authObservable.setValue(AuthEvent.Loading)
            try {
                val persistentRefreshToken = authRepository.refreshToken
                val isRefreshTokenEnabled = authRequest.prefSpecs.isAutomatic
                // Requests whose data is not NavigationOptions count as remember-me off.
                val isRememberMe = (authRequest.data as? NavigationOptions)
                    ?.rememberMe
                    ?: false
                // For example, an automatic preference with remember-me true and a stored token
                // still selects the authorize strategy.
                val strategyResult = if (
                    isRefreshTokenEnabled && !isRememberMe && persistentRefreshToken.isNotBlank()
                ) {
                    tokenRefreshStrategy
                        .login(authRequest)
                } else {
                    authorizeStrategy
                        .login(authRequest)
                }

                authObservable.setValue(AuthEvent.Success(strategyResult))

                return@withContext AuthorizeUseCase.AuthorizeResult.Success
            } catch (e: LoginErrorException) {
                authObservable.setValue(AuthEvent.Failure(e))
                return@withContext AuthorizeUseCase.AuthorizeResult.Failure(e)
            }
        }
}
