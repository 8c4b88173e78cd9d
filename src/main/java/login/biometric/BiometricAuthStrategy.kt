/*
 * Decides how a login request is carried out. It skips the request while a strategy run is marked
 * as started. When the device supports biometrics and the stored preference selects biometric
 * login, it opens the biometric login screen. When biometrics are supported but not selected, it
 * hands the request to the delegate. Otherwise it sends the request to the fallback handler.
 */
package login.biometric

import android.content.Context
import android.content.Intent

import auth.login.AuthRequest
import auth.login.PrefSpecs
import authstrategy.AuthStrategy
import biometriccheck.BiometricSupportChecker
import biometric.login.BiometricLoginFeature
import biometricpreference.BiometricPreferenceChecker
import com.tormebex.biometric.login.presentation.BiometricLoginActivity
import com.tormebex.login.model.AuthProcessStatus
import com.tormebex.repo.ValueRepository

import authstrategy.AuthStrategy as AuthFallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class BiometricAuthStrategy(
    private val context: Context,
    biometricPreferenceChecker: BiometricPreferenceChecker,
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
    private val authStrategyDelegate: AuthStrategy,
    biometricAuthFallback: AuthFallbackHandler,
    authProcessStatusFlow: MutableStateFlow<AuthProcessStatus>
) : AuthStrategy {
    private val biometricPreferenceChecker: BiometricSupportChecker = biometricPreferenceChecker
    private val biometricAuthFallback: AuthFallback = biometricAuthFallback
    private val authProcessStatusFlow: StateFlow<AuthProcessStatus> = authProcessStatusFlow

    override fun authenticate(authRequest: AuthRequest) {
        // This class never writes the status, so a status left at started blocks every later
        // request.
        if (authProcessStatusFlow.value == AuthProcessStatus.AUTH_STRATEGY_STARTED) {
            return
        }
        val isBiometricSupported = biometricPreferenceChecker.isBiometricSupported()
        if (isBiometricSupported) {
            val loginPreference = loginPreferenceRepository.get()
            val isBiometricLoginEnabled = loginPreference == BiometricLoginFeature.FEATURE
            if (isBiometricLoginEnabled) {
                with(context) {
                    val intent = Intent(this, BiometricLoginActivity::class.java).apply {
                        // Android requires this flag when starting an activity from a context that
                        // may not be an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // Only the next action is passed to the screen; the rest of the request is
                        // not forwarded.
                        putExtra("next_action_extra", authRequest.nextAction)
                    }
                    startActivity(intent)
                }
            } else {
                authStrategyDelegate.authenticate(authRequest)
            }
        } else {
            biometricAuthFallback.authenticate(authRequest)
        }
    }
}
