package biometriccheck

/** Whether this device can log in with the configured biometrics now. */
interface BiometricSupportChecker {
    fun isBiometricSupported(): Boolean
}
