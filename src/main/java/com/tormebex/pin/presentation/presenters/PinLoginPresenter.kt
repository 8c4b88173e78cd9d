/*
 * Runs an automatic login with PIN enabled and reports its outcome. startLogin sends Started to
 * pinStateContract before launching a coroutine. The login call runs on the default dispatcher,
 * and the rest of the work resumes on the main dispatcher. On success it reports Succeeded, tracks
 * the event, then hides or shows the exposed action and marks the auth process finished. On a
 * LoginErrorException it reports Failed, tracks the error code, closes the view and marks the auth
 * process failed.
 */
package com.tormebex.pin.presentation.presenters

import pin.PinEvents
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.login.strategy.LoginErrorException
import com.tormebex.util.model.ExposedAction
import app.ui.actions.ActionListener
import app.ui.actions.ActionView
import app.dispatch2.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import auth.login.AuthRequest
import app.directory.Directory as LoginPreferenceProvider
import app.directory.DirectoryListener as LoginPreferenceSwitcher
import pinlogin.PinLoginState
import pinstate.PinEnabledState
import authstrategy.AuthResult
import authstrategy.AuthStrategy

class PinLoginPresenter(val view: ActionView,
                                 private val autoLoginStrategy: AuthResult<AuthRequest>,
                                 val loginPreferenceSwitcher: LoginPreferenceSwitcher,
                                 val loginPreferenceProvider: LoginPreferenceProvider,
                                 val accountRecoveryUrl: String,
                                 val pinStateContract: ActionListener,
                                 private val pinAnalytics: PinEvents,
                                 val exposedAction: ExposedAction?,
                                 private val navigateBack: Boolean,
                                 val authStrategy: AuthStrategy,
                                 val authProcessStatus: MutableStateFlow<AuthProcessStatus>,
                                 private val dispatcherProvider: DispatcherProvider) {
    /**
     * The SupervisorJob keeps this scope usable after one launched login fails.
     */
    val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher)

    fun startLogin() {
        pinStateContract.onAction(PinLoginState.Started)
        scope.launch {
            try {
                // Only this call leaves the main dispatcher; the view and state-flow updates after
                // it run back on the main dispatcher.
                withContext(dispatcherProvider.defaultDispatcher) { autoLoginStrategy.login(AuthRequest(PinEnabledState.ENABLED)) }
                pinStateContract.onAction(PinLoginState.Succeeded)
                pinAnalytics.trackPinLoginSuccess()
                // When navigateBack is true the actions are hidden; otherwise exposedAction, which
                // may be null, is passed to showAction.
                if (navigateBack) {
                    view.hideActions()
                } else {
                    view.showAction(exposedAction)
                }
                authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FINISHED
            } catch (ex: LoginErrorException) {
                pinStateContract.onAction(PinLoginState.Failed)
                // A missing error or missing code falls back to an empty reason string.
                val reason = ex.loginError?.code ?: ""
                pinAnalytics.trackPinLoginError(reason)
                view.onClose()
                authProcessStatus.value = AuthProcessStatus.AUTH_STRATEGY_FAILED
            }
        }
    }
}
