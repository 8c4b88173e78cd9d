package app.oauth

/**
 * Builds the OAuth authorize URL (PKCE) that a registration page hands on to, from that page's URL.
 */
interface AuthorizationUrlSource {
    fun buildAuthorizationUrl(url: String): String
}
