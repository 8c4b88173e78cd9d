/*
 * Matches a deeplink whose url query parameter holds a URI on the configured host whose path
 * contains addToSlip. A missing parameter gives false.
 */
package deeplink

import android.net.Uri
import app.uri.UriBuilder
import app.uri.UriUtils

class AddToSlipUrlMatcher constructor(
    uriWrapper : UriUtils,
    private val host: String
) : DeeplinkAction {
    private val uriWrapper: UriBuilder = uriWrapper
    override fun matches(deeplink: String): Boolean {
        return uriWrapper.readQueryParameter(deeplink, "url")?.let { uri ->
            Uri.parse(uri).host == host &&
            Uri.parse(uri).path.orEmpty().contains("addToSlip")
        } ?: false
    }

}
