package biometricsuggest

import auth.login.PrefSpecs
import biometric.login.BiometricLoginFeature
import biometricavailability.BiometricAvailabilityChecker
import biometricsuggeststore.BiometricSuggestHistory
import com.tormebex.login.model.LoginStatus
import com.tormebex.repo.ValueRepository
import observable.ObservableValue

/**
 * Biometric login is suggested to a logged-in user who does not use it yet, whose device can use
 * it, and who has not dismissed the suggestion.
 */
class BiometricLoginSuggestCheck(
    private val loginStatus: ObservableValue<LoginStatus>,
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
    private val suggestHistory: BiometricSuggestHistory,
    private val availabilityChecker: BiometricAvailabilityChecker
) {
    fun isValid(): Boolean = loginStatus.get() == LoginStatus.LOGGED_IN &&
        loginPreferenceRepository.get() != BiometricLoginFeature.FEATURE &&
        suggestHistory.canSuggest() && availabilityChecker.isAvailable()
}
