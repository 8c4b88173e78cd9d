/*
 * Describes one login preference by id and name, with flags for security, automatic login, keeping
 * data on logout and setup, plus a severity level that defaults to 0.
 */
package auth.login

data class PrefSpecs(
    val id: Int,
    val name: String,
    val isSecure: Boolean = false,
    val isAutomatic: Boolean = false,
    val keepDataOnLogout: Boolean = false,
    val severityLevel: Int = 0,
    val requiresSetup: Boolean = false,
    val methodName: String? = ""
)
