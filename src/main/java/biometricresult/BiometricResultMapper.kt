/*
 * Only BIOMETRIC_SUCCESS maps to SUPPORTED_CONFIGURED; every other code, such as no hardware or
 * none enrolled, becomes UNKNOWN.
 */
package biometricresult

import androidx.biometric.BiometricManager
import com.tormebex.biometric.domain.model.BiometricStatus

/** A BiometricManager.canAuthenticate result as a [BiometricStatus]. */
class BiometricResultMapper {
    fun map(result: Int): BiometricStatus =
        if (result == BiometricManager.BIOMETRIC_SUCCESS) BiometricStatus.SUPPORTED_CONFIGURED else BiometricStatus.UNKNOWN
}
