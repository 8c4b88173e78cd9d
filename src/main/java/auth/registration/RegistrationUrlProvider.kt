package auth.registration

import registration2.RegistrationOrigin

/**
 * Gives the URL of the registration page for a registration started from [RegistrationOrigin].
 */
interface RegistrationUrlProvider {
    fun buildUrl(origin: RegistrationOrigin): String
}
