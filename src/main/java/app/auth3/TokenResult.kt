package app.auth3

/**
 * Result carries no data; Error holds the cause of failure.
 */
sealed class TokenResult {
    data object Result : TokenResult()
    data class Error(val exception: Exception) : TokenResult()
}
