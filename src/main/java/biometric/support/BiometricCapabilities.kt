/*
 * Wraps the list of biometric types reported as supported.
 */
package biometric.support

import com.tormebex.biometric.domain.model.BiometricType

class BiometricCapabilities(val supportedBiometrics: List<BiometricType>)
