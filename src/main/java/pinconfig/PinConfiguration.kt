package pinconfig

/**
 * The PIN login rules. The no-argument form is the configuration in force until the app config's
 * PIN section is installed: PIN login off, four digits.
 */
data class PinConfiguration(
    val maxAttempts: Int = 0,
    val pinLength: Int = 4,
    val inactivityTimeoutSeconds: Int = 0,
    val isEnabled: Boolean = false
)
