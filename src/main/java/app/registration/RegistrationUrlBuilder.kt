/*
 * Builds a registration URL carrying the app's context: the origin's page title becomes a data
 * object, which is serialized to JSON, Base64-encoded and added to the base URL as the "actx"
 * query parameter.
 */
package app.registration

import android.util.Base64
import analytics2.AppDataMapper
import app.uri.UriUtils
import auth.registration.RegistrationUrlProvider
import json.JsonMapper
import registration2.RegistrationOrigin

class RegistrationUrlBuilder(
    private val registrationUrl: String,
    private val mapper: JsonMapper,
    private val uriWrapper: UriUtils,
    private val registrationContextFactory: AppDataMapper,
) : RegistrationUrlProvider {

    override fun buildUrl(origin: RegistrationOrigin): String {
        val context = registrationContextFactory.create(origin.pageTitle)
        val plainText = mapper.serialize(context)
        // Base64.DEFAULT keeps '=' padding and wraps long output with newlines, so whatever
        // decodes actx must accept that form.
        val safeString =
            Base64.encodeToString(plainText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        return uriWrapper.withQueryParameter(registrationUrl, "actx", safeString)
    }
}
