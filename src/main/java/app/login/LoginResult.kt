/*
 * Login outcomes: idle, finished with an optional next action, or a manual-login fallback carrying
 * the request and an optional error.
 */
package app.login

import auth.login.AuthRequest
import com.tormebex.util.model.ExposedAction

sealed class LoginResult {
    object Idle : LoginResult()
    data class Finish(val nextAction: ExposedAction? = null) : LoginResult()
    data class ManualLoginFallback(
        val authRequest: AuthRequest,
        val errorMessage: String?,
    ) : LoginResult()
}
