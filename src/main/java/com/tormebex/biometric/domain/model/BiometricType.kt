package com.tormebex.biometric.domain.model

import androidx.biometric.BiometricManager

/**
 * authenticator holds a BiometricManager.Authenticators flag. Flags can be OR-ed into one mask,
 * e.g. STRONG or CREDENTIAL.
 */
enum class BiometricType(
    val authenticator: Int
) {
    /**
     * One of the three authentication mechanisms defined in Android
     */
    STRONG(BiometricManager.Authenticators.BIOMETRIC_STRONG),

    /**
     * One of the three authentication mechanisms defined in Android
     */
    WEAK(BiometricManager.Authenticators.BIOMETRIC_WEAK),

    /**
     * One of the three authentication mechanisms defined in Android
     */
    CREDENTIAL(BiometricManager.Authenticators.DEVICE_CREDENTIAL)
}
