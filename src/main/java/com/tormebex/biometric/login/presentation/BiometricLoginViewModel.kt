/*
 * Turns biometric prompt outcomes into login results for the screen and updates a shared auth
 * process status flow. A prompt error becomes a manual-login fallback with status failed. A prompt
 * success runs an automatic login strategy in a coroutine and reports finish, or idle if it throws
 * a LoginErrorException.
 */
package com.tormebex.biometric.login.presentation

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import auth.login.AuthRequest
import biometric.login.BiometricLoginFeature
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.login.strategy.LoginErrorException
import error.ErrorReporter
import event.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.login.LoginResult
import authstrategy.AuthResult

internal class BiometricLoginViewModel(
    val authRequest: AuthRequest,
    private val autoLoginStrategy: AuthResult<AuthRequest>,
    private val errorReporter: ErrorReporter,
    private val authProcessStatus: MutableStateFlow<AuthProcessStatus>
) : ViewModel() {

    companion object {
        init {
            BiometricLoginViewModel::class.java.simpleName
        }
    }

    /**
     * Mutable source the view model writes; each result is wrapped in an Event for the activity's
     * EventObserver.
     */
    val loginEvents = MutableLiveData<Event<LoginResult>>()

    val observableLoginEvents: LiveData<Event<LoginResult>> = loginEvents

    fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
        // Only lockout errors hand their message on to the manual login fallback
        val errorMessage = when (errorCode) {
            BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> errorString.toString()
            else -> null
        }
        loginEvents.value = Event(LoginResult.ManualLoginFallback(authRequest, errorMessage))
        authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FAILED
    }

    /**
     * The strategy gets a fresh request holding only the biometric feature; the stored request's
     * next action is attached to the Finish result instead.
     */
    fun performLogin() {
        viewModelScope.launch {
            try {
                autoLoginStrategy.login(AuthRequest(prefSpecs = BiometricLoginFeature.FEATURE))
                loginEvents.value = Event(LoginResult.Finish(nextAction = authRequest.nextAction))
                authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FINISHED
            } catch (exception: LoginErrorException) {
                // The error is reported, then Idle tells the activity to show its error dialog.
                errorReporter.reportThrowable(exception)
                loginEvents.value = Event(LoginResult.Idle)
                authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FAILED
            }
        }
    }
}
