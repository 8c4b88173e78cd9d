package biometricsuggest

import app.toggle.Toggleable
import auth.login.AuthRequest
import authevents.SessionListener
import biometric.login.BiometricLoginFeature
import auth.login.LoginError
import oauth.model.OAuthLoginResult

/** Once the user has logged in with biometrics, biometric login is not suggested again. */
class BiometricSuggestListener(private val suggestToggle: Toggleable) : SessionListener {

    override fun onStart(request: AuthRequest) = Unit

    override fun onFinish(request: AuthRequest, error: LoginError?) {
        if (error == null && request.prefSpecs == BiometricLoginFeature.FEATURE) suggestToggle.toggle()
    }

    override fun onError(request: AuthRequest, result: OAuthLoginResult) = Unit
}
