package biometricpreference

import androidx.biometric.BiometricManager
import biometriccheck.BiometricSupportChecker
import bitwise.BitwiseChecker

/**
 * Biometric login is supported when the device can authenticate with one of the configured
 * biometric types ([typeIds], BiometricManager.Authenticators flags).
 */
class BiometricPreferenceChecker(
    private val biometricManager: BiometricManager,
    private val bitwiseChecker: BitwiseChecker,
    private val typeIds: List<Int>
) : BiometricSupportChecker {

    override fun isBiometricSupported(): Boolean =
        biometricManager.canAuthenticate(bitwiseChecker.combine(typeIds)) == BiometricManager.BIOMETRIC_SUCCESS
}
