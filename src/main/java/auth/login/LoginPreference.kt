package auth.login

/**
 * A login preference the app can offer (a PIN, biometrics, ...), named by its [prefSpecs].
 */
interface LoginPreference {
    val prefSpecs: PrefSpecs

    /** False when this device or configuration cannot offer the preference. */
    val isEnabled: Boolean

    /**
     * The three built-in specs (ids 0, 1, 2 in DefaultLoginPreferenceProvider), each under the
     * names its callers use. Names and flags are read nowhere else: severity orders them
     * default (0) < secure = automatic (1) < PIN = biometrics (2); secure ones keep their data on
     * logout and need a cryptographer.
     */
    companion object {
        val DEFAULT_SPECS = PrefSpecs(0, "account_default_login", methodName = "Username")
        val SECURE_SPECS = PrefSpecs(1, "account_remember_me", isSecure = true, keepDataOnLogout = true, severityLevel = 1, methodName = "RememberMe")
        val AUTOMATIC_SPECS = PrefSpecs(2, "account_auto_login", isSecure = true, isAutomatic = true, keepDataOnLogout = true, severityLevel = 1, methodName = "AutoLogin")
        val DEFAULT = DEFAULT_SPECS
        val defaultPrefSpecs = DEFAULT_SPECS
        val defaultMethod = DEFAULT_SPECS
        val usernameSpecs = DEFAULT_SPECS
        val AUTH_CODE = DEFAULT_SPECS
        val rememberMeSpecs = SECURE_SPECS
        val userKeySpecs = SECURE_SPECS
        val AUTO_LOGIN = AUTOMATIC_SPECS
        val Automatic = AUTOMATIC_SPECS
        val autoLoginSpecs = AUTOMATIC_SPECS
    }
}
