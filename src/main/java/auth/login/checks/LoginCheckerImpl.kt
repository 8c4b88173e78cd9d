package auth.login.checks

/**
 * Tells whether the user has to log in before a protected action.
 */
interface LoginCheckerImpl {
    fun isLoggedOutOrUnavailable(): Boolean
}
