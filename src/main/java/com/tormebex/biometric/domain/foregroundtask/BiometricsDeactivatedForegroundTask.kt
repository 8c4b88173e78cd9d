/*
 * Runs each time the app comes to the foreground and checks whether the stored login preference is
 * biometric login while the device no longer supports biometrics. If so, it switches the
 * preference to the auto-login entry and then logs the user out on a background coroutine.
 */
package com.tormebex.biometric.domain.foregroundtask

import android.app.Activity
import app.directory.CompositeLoginPreferenceProvider
import app.directory.LoginPreferenceSwitcherGroup
import app.directory.applyTo
import auth.login.LoginPreference
import auth.login.PrefSpecs
import auth.logout.LogoutReason
import biometric.login.BiometricLoginFeature
import com.tormebex.repo.ValueRepository
import provider.ActionProvider
import lifecycle.ActivityListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logout.LogoutStrategy
import biometriccheck.BiometricSupportChecker

class BiometricsDeactivatedForegroundTask(
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
    private val biometricPreferenceSupportedChecker: BiometricSupportChecker,
    private val loginPreferenceSwitcher: LoginPreferenceSwitcherGroup,
    private val loginPreferenceProvider: CompositeLoginPreferenceProvider,
    private val logoutStrategyFactory: ActionProvider<String, LogoutStrategy>
) : ActivityListener {

    /**
     * Logout runs on this IO scope so that the foreground callback returns without waiting for it.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    override fun onAppForegrounded(activity: Activity?, isInitialLaunch: Boolean) {

        val isBiometricsDeactivated =
            loginPreferenceRepository.get() == BiometricLoginFeature.FEATURE &&
                    !biometricPreferenceSupportedChecker.isBiometricSupported()


        if (isBiometricsDeactivated) {
            // If no provider entry matches AUTO_LOGIN, the ?. skips the switch, but the logout
            // still runs.
            loginPreferenceProvider
                .findByRequest(LoginPreference.AUTO_LOGIN)
                ?.applyTo(loginPreferenceSwitcher)
            scope.launch {
                // The factory builds a strategy from this description, and logout is called with
                // null as its first argument and the BiometricsDeactivated reason.
                logoutStrategyFactory.create("biometrics removed foreground task")
                    .logout(null, reason = LogoutReason.BiometricsDeactivated)
            }
        }
    }
}
