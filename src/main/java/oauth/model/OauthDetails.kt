/*
 * Holds the access and refresh token pair, both non-null.
 */
package oauth.model

data class OauthDetails(
    val accessToken: String,
    val refreshToken: String,
)
