/*
 * Per-step outcomes for access token, refresh token and logout, each defaulting to success;
 * externalCause defaults to null.
 */
package app.auth3

data class RevokeResults(
    val accessTokenResult: TokenResult = TokenResult.TokenSuccessResult,
    val refreshTokenResult: TokenResult = TokenResult.TokenSuccessResult,
    val logoutResult: TokenResult = TokenResult.TokenSuccessResult,
    val externalCause: Exception? = null
)
