package com.tormebex.oauth2.networking.appauth

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation
import kotlinx.coroutines.suspendCancellableCoroutine
import l40.j_2
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.TokenResponse
import app.auth3.AuthTokenResponse

class OAuthTokenRequestService(
    private val authorizationService: AuthorizationService,
) : AuthResponseHandler {

    /**
     * Turns the AppAuth callback into a suspend call. It resumes with tokens, or fails with
     * OAuthException when an AuthorizationException is reported.
     */
    override suspend fun performTokenRequest(request: k40.o_2): AuthTokenResponse {
        return suspendCancellableCoroutine { cont ->
            val callback = object : AuthorizationService.TokenResponseCallback {
                override fun onTokenRequestCompleted(response: TokenResponse?, exception: AuthorizationException?) {
                    response?.let {
                        cont.resumeWith(Result.success(try {
                            // Missing tokens become empty strings, so callers must treat "" as
                            // absent.
                            AuthTokenResponse(accessToken = response.a ?: "", refreshToken = response.b ?: "")
                        } catch (ex: NullPointerException) {
                            throw OAuthException("Access token or Refresh token is null", ex)
                        }))
                    }
                    exception?.let { cont.resumeWith(Result.failure(OAuthException("oAuth token request error", exception))) }
                }
            }
            val completeCallback: AuthorizationService.TokenResponseCallback = callback
            val service = authorizationService
            // A cancelled request disposes this shared service, so every later token request
            // through it, including refreshes, fails this check.
            check(!service.e) { "Service has been disposed and rendered inoperable" }
            n40.a_2.a("Initiating code exchange request to %s", request.a.b)
            val clientConfiguration = service.b
            // The exchange runs as an instrumented AsyncTask, and the callback fires when it
            // completes.
            AsyncTaskInstrumentation.execute(
                AuthorizationService.a_3(request, clientConfiguration.b, completeCallback, clientConfiguration.c),
                *arrayOf<Void>()
            )
            // Dispose the authorization service when the request is cancelled
            cont.invokeOnCancellation {
                // Disposal runs once: it unbinds the custom tab connection under its lock and sets
                // the flag that later calls skip on.
                if (!authorizationService.e) {
                    val customTabManager: j_2 = authorizationService.c
                    synchronized(customTabManager) {
                        if (customTabManager.d != null) {
                            val context = customTabManager.a.get()
                            context?.unbindService(customTabManager.d)
                            customTabManager.b.set(null)
                            n40.a_2.a("CustomTabsService is disconnected")
                        }
                    }
                    authorizationService.e = true
                }
            }
        }
    }
}
