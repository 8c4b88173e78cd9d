/*
 * Turns a login result into a new user client: in onError the access token goes through the
 * factory into a request modifier, which is paired with the shared core and stored in
 * UserClientHolder. onStart and onFinish do nothing.
 */
package app.auth2

import authevents.SessionListener
import auth.login.AuthRequest
import auth.login.LoginError
import provider.ActionProvider
import app.userdata.UserClientHolder
import requestmodifier.RequestModifier
import oauth.model.OAuthLoginResult
import tormebex.nil.userdata.UserClientImpl

class AuthListener(nilCompositeRequestModifierFactory: NilRequestModifierFactory) : SessionListener {

    /**
     * The factory is held only through its ActionProvider interface, so create here yields a plain
     * RequestModifier.
     */
    private val requestModifierFactory: ActionProvider<String, RequestModifier> = nilCompositeRequestModifierFactory

    override fun onStart(authRequest: AuthRequest) {
        // no - op
    }

    override fun onError(authRequest: AuthRequest, result: OAuthLoginResult) {
        val core = CoreHolder.core
        // The object modifier carries the OAuth access token from the login result.
        val requestModifier = requestModifierFactory.create(result.oauthDetails.accessToken)
        UserClientHolder.userClient = UserClientImpl(core, requestModifier)
    }

    override fun onFinish(authRequest: AuthRequest, error: LoginError?) {
    }
}
