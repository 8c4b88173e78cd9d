/*
 * A token operation either succeeds as one shared object or carries an exception.
 */
package app.auth3

sealed class TokenResult {
    data object TokenSuccessResult : TokenResult()
    data class TokenErrorResult(val exception: Exception) : TokenResult()
}
