/*
 * Asks BiometricManager whether the configured types can authenticate, turning the type ids into
 * an authenticators mask and the result code into a status; isSupported holds only for
 * SUPPORTED_CONFIGURED.
 */
package biometricstatus

import androidx.biometric.BiometricManager
import authenticator.AuthenticatorMapper
import biometricresult.BiometricResultMapper
import com.tormebex.biometric.domain.model.BiometricStatus
import loginchecks.BiometricPreferenceChecker

/** The device's biometric status for the configured types; supported once it is set up. */
class BiometricStatusProvider(
    private val biometricManager: BiometricManager,
    private val resultMapper: BiometricResultMapper,
    private val typeIds: List<Int>
) : BiometricPreferenceChecker {

    /**
     * The device is queried again on each read, so the status follows enrolment changes.
     */
    val status: BiometricStatus
        get() = resultMapper.map(biometricManager.canAuthenticate(AuthenticatorMapper.toAuthenticators(typeIds)))

    override val isSupported: Boolean get() = status == BiometricStatus.SUPPORTED_CONFIGURED
}
