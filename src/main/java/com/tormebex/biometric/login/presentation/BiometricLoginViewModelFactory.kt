/*
 * Builds the biometric login view model, wiring in an automatic-login strategy from a new auth
 * state plus the app's error reporter and the shared auth status flow.
 */
package com.tormebex.biometric.login.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import auth.login.AuthRequest
import auth.login.LoginStrategyRequest
import auth.login.LoginType
import app.auth.state.AuthStatusHolder
import app.auth.state.AuthStateFactory
import app.config6.AppProviders

internal data class BiometricLoginViewModelFactory(
    private val authRequest: AuthRequest
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        AuthStateFactory.createAuthState().run {
            val strategyProvider = getAuthResults().create(LoginStrategyRequest("biometric auto-login", LoginType.Automatic))
            val errorReporter = AppProviders.provider
            val authProcessStatus = AuthStatusHolder.authStatusFlow

            // The cast is unchecked because a BiometricLoginViewModel is returned whatever
            // modelClass is asked for.
            @Suppress("UNCHECKED_CAST")
            return BiometricLoginViewModel(authRequest, strategyProvider, errorReporter, authProcessStatus) as T
        }
    }
}
