package authstrategy

import auth.login.AuthRequest

/**
 * Starts a login for an [AuthRequest], for example by opening the screen that asks for it.
 */
interface AuthStrategy {
    fun authenticate(authRequest: AuthRequest)
}
