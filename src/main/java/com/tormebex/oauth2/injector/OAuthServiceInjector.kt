/*
 * Supplies AppAuth objects set up from the app configuration: a new AuthorizationService per call,
 * and one lazily created authorization request factory.
 */
package com.tormebex.oauth2.injector

import appcontext.AppContextHolder
import com.tormebex.oauth2.networking.HttpsConnectionFactory
import com.tormebex.oauth2.networking.appauth.AuthRequestFactory
import com.tormebex.oauth2.networking.appauth.AuthorizationRequestFactory
import oauth.AppConfigHolder
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationService
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.VersionedBrowserMatcher

object OAuthServiceInjector {

    /**
     * Each call returns a separate AuthorizationService. Its browser is limited to Chrome custom
     * tabs or the Chrome browser, and its HTTP connections come from HttpsConnectionFactory.
     */
    fun createAuthorizationService(): AuthorizationService {

        val application = AppContextHolder.application

        val connectionFactory = HttpsConnectionFactory(AppConfigHolder.configuration)

        return AuthorizationService(
            application, AppAuthConfiguration.Builder()
                .setBrowserMatcher(BrowserAllowList(VersionedBrowserMatcher.CHROME_CUSTOM_TAB, VersionedBrowserMatcher.CHROME_BROWSER))
                .setConnectionBuilder(connectionFactory)
                .build()
        )
    }

    /**
     * The synchronized lazy builds one factory, using AppConfigHolder.configuration as it is at
     * first access.
     */
    val OAUTH_REQUEST_SERVICE: Lazy<AuthRequestFactory> = lazy {
        AuthorizationRequestFactory(AppConfigHolder.configuration)
    }
}
