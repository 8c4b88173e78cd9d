package app.auth3

/**
 * The answer of a user profile or share request: the user, or the exception that stopped it.
 */
sealed class UserResult {
    data class UserSuccessResult(val user: User) : UserResult()
    data class UserErrorResult(val exception: Exception) : UserResult()
}
