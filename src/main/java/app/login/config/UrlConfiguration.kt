/*
 * Holds the age verification rules and account recovery URLs, each defaulting to an empty string.
 */
package app.login.config

data class UrlConfiguration(
    val ageVerificationRulesUrl: String = "",
    val accountRecoveryUrl: String = "",
)
