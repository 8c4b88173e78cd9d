/*
 * Outcome of fetching a user: either a User or the exception raised.
 */
package app.auth3

sealed class UserFetchResult {
    data class UserResult(val user: User) : UserFetchResult()
    data class Error(val exception: Exception) : UserFetchResult()
}
