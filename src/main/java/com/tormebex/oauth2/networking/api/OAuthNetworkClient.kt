/*
 * Calls the Retrofit OAuth service with endpoint URLs from the configuration and turns any
 * exception into an error result, so none of its overriding calls throws. The share result gets
 * the CASTGC value read from the response headers; the other calls return the service's result
 * directly. Revoke authenticates with client id and secret in HTTP Basic form, while share and
 * getUser send the access token as a Bearer token.
 */
package com.tormebex.oauth2.networking.api

import android.util.Base64
import com.tormebex.oauth2.networking.ShareException
import java.nio.charset.Charset
import app.auth3.TgtResult
import app.auth3.TgtResult.TgtErrorResult
import app.auth3.TokenResult
import app.auth3.TokenResult.TokenErrorResult
import app.auth3.UserResult
import app.auth3.UserResult.UserErrorResult
import oauth.OAuthConfiguration
import app.auth4.CastgcTokenReader

internal class OAuthNetworkClient(
    private val oAuthApiService: OAuthApiService,
    private val oauthConfiguration: OAuthConfiguration,
    private val headerReader: CastgcTokenReader
) : AuthApi {

    override suspend fun share(accessToken: String): TgtResult {
        return try {
            val response = oAuthApiService.share(oauthConfiguration.shareEndpoint, "Bearer $accessToken")
            // The TGC is read before the body is checked, so a header parsing failure also ends as
            // TgtErrorResult.
            val tgt = headerReader.readCastgcToken(response.raw().headers)

            // A null body, as Retrofit gives for a non-2xx reply, becomes a ShareException with
            // the HTTP reason phrase, which the catch below wraps.
            response.body()?.copy(casTgc = tgt) ?: throw ShareException(response.message())
        } catch (e: Exception) {
            TgtErrorResult(e)
        }
    }

    override suspend fun getUser(accessToken: String): UserResult {
        return try {
            oAuthApiService.getUser(oauthConfiguration.userInfoEndpointUri, "Bearer $accessToken")
        } catch (e: Exception) {
            UserErrorResult(e)
        }
    }

    override suspend fun revoke(accessToken: String): TokenResult {
        return try {
            val accessCredential = ("Basic " + encodeCredentials()).trim()
            oAuthApiService.revoke(oauthConfiguration.endSessionEndpoint, accessCredential, accessToken)
        } catch (e: Exception) {
            TokenErrorResult(e)
        }
    }

    override suspend fun logout(): TokenResult {
        return try {
            oAuthApiService.logout(oauthConfiguration.logoutEndpoint)
        } catch (e: Exception) {
            TokenErrorResult(e)
        }
    }

    private fun encodeCredentials(): String {
        // Joins id and secret as id:secret; e.g. abc and xyz give abc:xyz, which encodes to
        // YWJjOnh5eg==.
        val stringBuilder = "${oauthConfiguration.clientId}:${oauthConfiguration.clientSecret}"
        val bytes = stringBuilder.toByteArray(Charset.forName("UTF-8"))
        // NO_WRAP keeps the output on one line, since line breaks would corrupt the Authorization
        // header.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
