/*
 * Reacts to the app coming to the foreground by deciding whether to keep, restore or end the login
 * session. On a warm start it first checks whether the user is logged out or unavailable and, if
 * so, ends the session locally and stops there. A cold start, or a warm start after the background
 * time has expired, launches a coroutine. That coroutine tries auto-login when it is the stored
 * preference and the provider supports it. Otherwise it either runs a timeout logout strategy or
 * repeats the local logged-out check. Every path skips work while the status is LOGGING_IN.
 */
package com.tormebex.login.domain.application.task

import android.app.Activity
import android.util.Log
import app.login.config.PrefSwitchingAuthProvider
import app.session.SessionDestroyer
import app.dispatch2.DispatcherProvider
import auth.login.AuthRequest
import auth.login.LoginPreference
import auth.login.PrefSpecs
import auth.logout.LogoutReason
import authstrategy.AuthResult
import com.tormebex.login.model.LoginStatus
import com.tormebex.login.strategy.LoginErrorException
import com.tormebex.repo.ValueRepository
import auth.login.checks.LoggedOutChecker
import login.analytics.LoginAnalyticsListener
import lifecycle.ActivityListener
import observable.ObservableValue
import provider.ActionProvider
import logout.LogoutStrategy
import time.watch.ExpiryCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginValidatorForegroundTask internal constructor(
    private val loginChecker: LoggedOutChecker,
    private val loginStatusObservable: ObservableValue<LoginStatus>,
    private val autoLoginStrategy: AuthResult<AuthRequest>,
    private val loginPreferenceRepo: ValueRepository<PrefSpecs>,
    private val logoutStrategyFactory: ActionProvider<String, LogoutStrategy>,
    private val sessionDestroyer: SessionDestroyer,
    private val loginAnalytics: LoginAnalyticsListener,
    private val appBackgroundTimeChecker: ExpiryCheck,
    private val authProvider: PrefSwitchingAuthProvider,
    private val dispatcherProvider: DispatcherProvider.DefaultDispatcherProvider
) : ActivityListener {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later foreground events
     * can still launch; work starts on Main and moves to the default dispatcher for login and
     * logout.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * The log line runs only if login returns without throwing; LoginErrorException is swallowed,
     * while any other exception escapes into the launched coroutine.
     */
    private suspend fun performAutoLogin() {
        try {
            loginAnalytics.clearLoginData()
            withContext(dispatcherProvider.defaultDispatcher) {
                autoLoginStrategy.login(AuthRequest(prefSpecs = LoginPreference.AUTO_LOGIN))
                Log.i(TAG, "Auto login success")
            }
        } catch (e: LoginErrorException) {
            // No action required - fail silent
        }
    }

    override fun onAppForegrounded(activity: Activity?, isColdStart: Boolean) {
        // Local logout: LOGGED_OUT is published to observers before the session is destroyed, and
        // no logout strategy is involved.
        fun logout() {
            loginStatusObservable.setValue(LoginStatus.LOGGED_OUT)
            sessionDestroyer.destroy()
        }

        // For example, with the preference set to AUTO_LOGIN but the provider unsupported,
        // withLogout true runs the InactivityTimeout logout, while false falls through to the
        // logged-out check.
        fun doAutoLoginIfPreferred(withLogout: Boolean) {
            scope.launch {
                // Auto login should never be performed if a login is already in progress
                if (loginStatusObservable.get() == LoginStatus.LOGGING_IN) return@launch
                val isAutoLoginPreferred = loginPreferenceRepo.get() == LoginPreference.AUTO_LOGIN
                when {
                    isAutoLoginPreferred && authProvider.isSupported -> performAutoLogin()
                    withLogout -> {
                        withContext(dispatcherProvider.defaultDispatcher) {
                            logoutStrategyFactory.create("auto-login foreground task").logout(
                                logoutHandler = null,
                                reason = LogoutReason.InactivityTimeout
                            )
                        }
                    }
                    else -> loginChecker.isLoggedOutOrUnavailable().takeIf { logOutUser -> logOutUser }?.let { logout() }
                }
            }
        }

        // The warm-start check runs synchronously before any coroutine, and its early return skips
        // the expiry branch below.
        if (!isColdStart) {
            if (loginStatusObservable.get() != LoginStatus.LOGGING_IN && loginChecker.isLoggedOutOrUnavailable()) {
                logout()
                return
            }
        }

        when {
            isColdStart -> doAutoLoginIfPreferred(withLogout = false)
            // Reached on a warm start only when the check above did not log out; a background time
            // that is not expired leads to no action.
            appBackgroundTimeChecker.isExpired() -> doAutoLoginIfPreferred(withLogout = true)
            else -> {}
        }
    }

    companion object {
        val TAG = LoginValidatorForegroundTask::class.java.simpleName
    }
}
