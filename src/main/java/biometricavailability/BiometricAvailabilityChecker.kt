package biometricavailability

import androidx.biometric.BiometricManager
import biometriccompat.FingerprintSupport

/** Biometrics can be used when the platform supports them and one of [authenticators] is set up. */
class BiometricAvailabilityChecker(
    private val biometricManager: BiometricManager,
    private val fingerprintSupport: FingerprintSupport,
    private val authenticators: Int
) {
    fun isAvailable(): Boolean = fingerprintSupport.isSupported() &&
        biometricManager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
}
