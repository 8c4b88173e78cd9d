package app.login2

import authevents.SessionListener
import auth.login.AuthRequest
import auth.login.LoginError
import auth.login.LoginPreference
import auth.login.NavigationOptions
import com.tormebex.repo.CachedRepository2
import oauth.model.OAuthLoginResult

class AuthPreferenceCallback(
        private val loginPreferenceRepository: CachedRepository2<LoginPreference>
) : SessionListener {

    /**
     * Start and finish do no work; only errors touch the repository.
     */
    override fun onStart(authRequest: AuthRequest<NavigationOptions>) { }

    override fun onFinish(authRequest: AuthRequest<NavigationOptions>, error: LoginError?) { }

    override fun onError(authRequest: AuthRequest<NavigationOptions>, result: OAuthLoginResult) {
        // Options that are not NavigationOptions fall back to caching the preference.
        val cacheOnFailure = if (authRequest.options is NavigationOptions) {
            (authRequest.options as NavigationOptions).cachePreference
        } else {
            true
        }
        if (cacheOnFailure) {
            loginPreferenceRepository store authRequest.loginPreference
        }
    }

}
