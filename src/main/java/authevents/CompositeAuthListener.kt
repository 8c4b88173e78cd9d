/*
 * Fans out each session callback to every listener passed to the constructor, so several listeners
 * can be registered as one.
 */
package authevents

import auth.login.AuthRequest
import auth.login.LoginError
import oauth.model.OAuthLoginResult

class CompositeAuthListener(private vararg val contracts: SessionListener) : SessionListener {
    override fun onStart(authRequest: AuthRequest) {
        // Listeners run in constructor order. An exception from one stops the later ones. With no
        // listeners, every call does nothing.
        contracts.forEach {
            it.onStart(authRequest)
        }
    }

    override fun onFinish(authRequest: AuthRequest, loginError: LoginError?) {
        contracts.forEach {
            it.onFinish(authRequest, loginError)
        }
    }

    override fun onError(authRequest: AuthRequest, result: OAuthLoginResult) {
        contracts.forEach {
            it.onError(authRequest, result)
        }
    }
}
