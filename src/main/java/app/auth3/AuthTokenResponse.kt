/*
 * Pairs an access token with a refresh token as one value.
 */
package app.auth3

data class AuthTokenResponse(
    val accessToken: String, val refreshToken: String
)
