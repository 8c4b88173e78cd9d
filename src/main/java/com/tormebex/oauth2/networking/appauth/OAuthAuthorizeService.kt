/*
 * Runs the browser-based OAuth authorization-code flow for a ComponentActivity and exchanges the
 * resulting code for tokens. A lifecycle observer registers an activity-result launcher on create
 * and drops it on destroy. authorize suspends in RequestResult.invoke until
 * AuthActivityResultCallback resumes it with the result. The returned intent is then parsed for an
 * AuthorizationResponse or AuthorizationException, and a response goes to the token handler with
 * the client secret added.
 */
package com.tormebex.oauth2.networking.appauth

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.tormebex.login.strategy.LoginErrorException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import auth.login.NavigationOptions
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import oauth.OAuthConfiguration
import org.json.JSONException
import app.auth3.AuthTokenResponse

class OAuthAuthorizeService(
    private val oAuthConfiguration: OAuthConfiguration,
    private val authorizationRequestService: AuthRequestFactory,
    tokenRequestService: OAuthTokenRequestService,
    private val authorizationService: AuthorizationService,
    activity: ComponentActivity,
) : AuthCodeExchanger {

    private val tokenRequestService: AuthResponseHandler = tokenRequestService
    private val requestResult = RequestResult()

    /**
     * The launcher is registered in onCreate because registerForActivityResult must run before the
     * activity is started. On destroy it is unregistered and nulled, so a later invoke fails with
     * LoginErrorException instead of launching.
     */
    init {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                requestResult.launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AuthActivityResultCallback(requestResult, activity))
            }

            override fun onDestroy(owner: LifecycleOwner) {
                requestResult.launcher?.unregister()
                requestResult.launcher = null
                activity.lifecycle.removeObserver(this)
            }
        })
    }

    override suspend fun authorize(authParameters: NavigationOptions): AuthTokenResponse {
        val authRequest = authorizationRequestService.createRequest(authParameters)
        // Launching runs on the main thread, and the call suspends until the result callback
        // resumes the stored continuation.
        val result = withContext(Dispatchers.Main) {
            try {
                requestResult.invoke(authorizationService.getAuthorizationRequestIntent(authRequest))
            } catch (e: ActivityNotFoundException) {
                throw OAuthException("Missing web browser", e)
            }
        }
        // Read the authorization response and error carried by the returned intent
        val data = result?.data
        // When there is no data, or neither extra is present, response and exception both stay
        // null and the call ends in the bare OAuthException below.
        val response = if (data != null && data.hasExtra("net.openid.appauth.AuthorizationResponse")) {
            try {
                AuthorizationResponse.jsonDeserialize(data.getStringExtra("net.openid.appauth.AuthorizationResponse")!!)
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed auth response", e)
            }
        } else {
            null
        }
        val exception = if (data != null && data.hasExtra("net.openid.appauth.AuthorizationException")) {
            try {
                AuthorizationException.fromJson(data.getStringExtra("net.openid.appauth.AuthorizationException")!!)
            } catch (e: JSONException) {
                throw IllegalArgumentException("Intent contains malformed exception data", e)
            }
        } else {
            null
        }
        // A response takes precedence over an exception if both are present; the code is exchanged
        // with client_secret sent as an extra token-request parameter.
        return if (response != null) {
            tokenRequestService.performTokenRequest(response.createTokenExchangeRequest(mapOf("client_secret" to oAuthConfiguration.clientSecret)))
        } else if (exception != null) {
            throw OAuthException(exception.message ?: "oAuth error", exception)
        } else {
            throw OAuthException()
        }
    }

    /**
     * Shared between authorize and AuthActivityResultCallback: it holds the launcher for the
     * current activity and the single continuation that waits for that launcher's result.
     */
    class RequestResult {
        var continuation: CancellableContinuation<ActivityResult?>? = null
        var launcher: ActivityResultLauncher<Intent>? = null
        suspend fun invoke(intent: Intent): ActivityResult? {
            return suspendCancellableCoroutine { cont ->
                continuation = cont
                // With no launcher, either before onCreate or after onDestroy, the coroutine fails
                // at once with LoginErrorException.
                launcher?.launch(intent)
                    ?: cont.resumeWith(Result.failure(LoginErrorException("OAuth activity is finishing")))

                cont.invokeOnCancellation {
                    if (continuation?.isActive == true) {
                        continuation = null
                    }
                }
            }
        }
    }
}
