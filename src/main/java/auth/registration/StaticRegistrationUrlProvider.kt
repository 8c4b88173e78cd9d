/*
 * Returns the URL fixed at construction for every registration origin, ignoring the origin.
 */
package auth.registration

import registration2.RegistrationOrigin

internal class StaticRegistrationUrlProvider(private val registrationUrl: String) :
    RegistrationUrlProvider {
    override fun buildUrl(origin: RegistrationOrigin) = registrationUrl
}
