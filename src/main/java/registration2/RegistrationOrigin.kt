/*
 * Carries a page title for a registration origin, empty by default.
 */
package registration2

data class RegistrationOrigin(val pageTitle: String = "")
