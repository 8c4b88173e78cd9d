/*
 * Returns a new AuthorizationRequiredMapper, built on a fresh UriUtils, on each call.
 */
package deeplink

import app.deeplink2.AuthorizationRequiredMapper
import app.uri.UriUtils

object AuthorizationRequiredMapperProvider {
    @JvmStatic
    fun provide(): AuthorizationRequiredMapper = AuthorizationRequiredMapper(UriUtils())
}
