/*
 * Opens connections for AppAuth that reject any non-https URI, use the configured network timeout
 * for both connect and read, and never follow redirects.
 */
package com.tormebex.oauth2.networking

import android.net.Uri
import net.openid.appauth.connectivity.ConnectionBuilder
import oauth.OAuthConfiguration
import java.net.HttpURLConnection
import java.net.URL

internal class HttpsConnectionFactory(
        private val configuration: OAuthConfiguration
) : ConnectionBuilder {

    override fun openConnection(uri: Uri): HttpURLConnection {
        require("https" == uri.scheme) { "only https connections are permitted" }
        return (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            connectTimeout = configuration.networkTimeout.inWholeMilliseconds.toInt()
            readTimeout = configuration.networkTimeout.inWholeMilliseconds.toInt()
            // A 3xx reply reaches the caller as is instead of being followed to another location.
            instanceFollowRedirects = false
        }
    }
}
