package com.tormebex.biometric.domain.model

/**
 * With only two values, any state other than supported and configured is UNKNOWN.
 */
enum class BiometricStatus {
    /**
     * Support and configured
     */
    SUPPORTED_CONFIGURED,

    UNKNOWN,

}
