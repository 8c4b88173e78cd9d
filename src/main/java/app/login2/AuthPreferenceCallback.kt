/*
 * Listens to login sessions but reacts only to errors. On an error it stores the failed request's
 * login preference, unless the request's navigation options turn caching off.
 */
package app.login2

import authevents.SessionListener
import auth.login.AuthRequest
import auth.login.LoginError
import auth.login.PrefSpecs
import auth.login.NavigationOptions
import com.tormebex.repo.ValueRepository
import oauth.model.OAuthLoginResult

class AuthPreferenceCallback(
        private val loginPreferenceRepository: ValueRepository<PrefSpecs>
) : SessionListener {

    override fun onStart(authRequest: AuthRequest) { }

    override fun onFinish(authRequest: AuthRequest, error: LoginError?) { }

    override fun onError(authRequest: AuthRequest, result: OAuthLoginResult) {
        // Data that is not NavigationOptions, including null, falls back to caching the
        // preference.
        val cacheOnFailure = if (authRequest.data is NavigationOptions) {
            (authRequest.data as NavigationOptions).cachePreference
        } else {
            true
        }
        if (cacheOnFailure) {
            loginPreferenceRepository.store(authRequest.prefSpecs)
        }
    }

}
