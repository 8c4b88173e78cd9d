package biometricavailability

import com.tormebex.crypto.StringCipher
import auth.login.PrefSpecs
import biometric.login.BiometricLoginFeature
import com.tormebex.repo.ValueRepository

/**
 * Biometric login can run when it is the stored login preference, biometrics are available and
 * the encryptor that protects the stored session works.
 */
class BiometricLoginCheck(
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
    private val encryptor: StringCipher,
    private val availabilityChecker: BiometricAvailabilityChecker
) {
    fun isValid(): Boolean = loginPreferenceRepository.get() == BiometricLoginFeature.FEATURE &&
        availabilityChecker.isAvailable() && runCatching { encryptor.encrypt("") }.isSuccess
}
