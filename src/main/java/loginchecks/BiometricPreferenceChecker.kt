package loginchecks

/** Whether the biometric login preference can be offered on this device. */
interface BiometricPreferenceChecker {
    val isSupported: Boolean
}
