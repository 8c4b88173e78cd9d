package auth.login

/**
 * A login preference the app can offer (a PIN, biometrics, ...), named by its [prefSpecs].
 */
interface LoginPreference {
    val prefSpecs: PrefSpecs

    /** False when this device or configuration cannot offer the preference. */
    val isEnabled: Boolean
}
