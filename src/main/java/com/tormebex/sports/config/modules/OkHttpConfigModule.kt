/*
 * Builds the app-wide OkHttp client from the application settings and publishes it through
 * HttpClientHolder. Cookies go through a jar backed by the WebView CookieManager, and an
 * interceptor adds a combined User-Agent header to each request. Timeouts and redirect handling
 * are set before the client is built.
 */
package com.tormebex.sports.config.modules

import android.webkit.CookieManager
import appconfig.ConfigProvider
import webview.CookieManagerWrapper
import app.cookies.WebViewCookieJar
import app.net.okhttp.HttpClientHolder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import app.network2.UserAgentInterceptor

class OkHttpConfigModule : ModuleInstaller {

    override fun install(configProvider: ConfigProvider) {
        val appConfig = configProvider.applicationSettings

        val config = OkHttpClient.Builder()

        config.cookieJar(WebViewCookieJar(CookieManagerWrapper(CookieManager.getInstance())))

        // When the http.agent system property is unset, this falls back to android. With that
        // fallback and a settings agent of Sports/1, the header becomes "android Sports/1 okHttp".
        val originalAgent = System.getProperty("http.agent", "android")
        val sportsAgent = appConfig.userAgent

        val userAgentInterceptor = UserAgentInterceptor(
                String.format("%s %s okHttp", originalAgent, sportsAgent))
        config.addInterceptor(userAgentInterceptor)
        config.connectTimeout(appConfig.connectTimeout, TimeUnit.MILLISECONDS)
        config.readTimeout(appConfig.readTimeout, TimeUnit.MILLISECONDS)
        config.writeTimeout(appConfig.writeTimeout, TimeUnit.MILLISECONDS)
        config.followRedirects(true)
        config.followSslRedirects(true)
        val client = config.build()
        synchronized(HttpClientHolder::class.java) {
            HttpClientHolder.client = client
        }
    }
}
