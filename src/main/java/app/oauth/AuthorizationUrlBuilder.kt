/*
 * Builds the OAuth authorization request URL. It appends the client's request details to a
 * caller-supplied base URL, plus an optional promo code taken from deferred deep-link data.
 */
package app.oauth

import android.net.Uri
import oauth.model.AuthRequestDetails as AuthorizationApiClient
import app.deeplink.DeferredDeepLinkSource
import app.deeplink.DeferredDeepLinkSourceImpl
import com.tormebex.oauth2.networking.ApiClientProvider
import com.tormebex.oauth2.networking.appauth.AuthCodeTokenExchanger

class AuthorizationUrlBuilder(
    oAuthDetails: ApiClientProvider,
    deferredDeepLinkDataRetriever: DeferredDeepLinkSourceImpl
) : AuthorizationUrlSource {
    private val oAuthDetails: ApiClientProvider = oAuthDetails
    private val deferredDeepLinkDataRetriever: DeferredDeepLinkSource = deferredDeepLinkDataRetriever

    /**
     * The parameters follow the authorization-code flow with PKCE. Using buildUpon keeps any query
     * already on the base URL, and appendQueryParameter encodes each value.
     */
    private fun AuthorizationApiClient.buildAuthUrl(authorizationUrl: Uri): String {
        return authorizationUrl.buildUpon()
            .appendQueryParameter("response_type", responseType)
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("scope", scope)
            .appendQueryParameter("state", state)
            .appendQueryParameter("redirect_uri", redirectUri)
            .appendQueryParameter("code_challenge", codeChallenge)
            .appendQueryParameter("code_challenge_method", codeChallengeMethod)
            .appendQueryParameter("oauth", "true")
            .apply {
                // nui is added only when a promo code exists. The code is fetched again on every
                // build.
                deferredDeepLinkDataRetriever.getPromoCode()?.let { appendQueryParameter("nui", it) }
            }.build().toString()
    }

    /**
     * The base URL is parsed on each call, and the request details come from
     * oAuthDetails.apiClient at that time.
     */
    override fun buildAuthorizationUrl(url: String): String =
        with(oAuthDetails) { apiClient.buildAuthUrl(Uri.parse(url)) }
}
