package app.login.config

import android.content.Context
import auth.login.AuthRequest
import auth.login.LoginStrategyRequest
import authstrategy.AuthResult
import authstrategy.AuthStrategy
import logout.LogoutStrategy
import provider.ActionProvider

/**
 * One way of logging in (OAuth, biometrics, PIN): the strategy that starts a login, the automatic
 * login strategies per login type, and the logout strategies per origin.
 */
interface AuthProvider {
    /** False when this provider cannot log in automatically now (no stored session). */
    val isSupported: Boolean

    fun createStrategy(context: Context): AuthStrategy

    fun getAuthResults(): ActionProvider<LoginStrategyRequest, AuthResult<AuthRequest>>

    fun getLoginTokens(): ActionProvider<String, LogoutStrategy>
}
