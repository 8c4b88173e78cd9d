/*
 * Holds the registration URL as a value with data-class equality.
 */
package registration2

data class RegistrationConfiguration(val registerUrl: String)
