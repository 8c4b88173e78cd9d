package authstrategy

import auth.login.LoginResult

/**
 * Logs in for a request of type [T] and returns the result; a failure is thrown.
 */
interface AuthResult<in T> {
    suspend fun login(authRequest: T): LoginResult
}
