package app.auth3

/**
 * A default instance reports all three steps as succeeded with no external cause.
 */
data class RevokeResults(
    val accessTokenResult: TokenResult = TokenResult.Result,
    val refreshTokenResult: TokenResult = TokenResult.Result,
    val logoutResult: TokenResult = TokenResult.Result,
    val externalCause: Exception? = null
)
