package com.tormebex.oauth2.injector

import appcontext.AppContextHolder
import com.tormebex.oauth2.networking.HttpsConnectionFactory
import com.tormebex.oauth2.networking.appauth.AuthRequestFactory
import com.tormebex.oauth2.networking.appauth.AuthorizationRequestFactory
import oauth.AppConfigHolder
import l40.m_2
import net.openid.appauth.a_2

object OAuthServiceInjector {

    /**
     * Each call builds a new authorization service over an HTTPS connection factory configured
     * from AppConfigHolder.
     */
    fun createAuthorizationService(): a_2 {

        val application = AppContextHolder.application

        val connectionFactory = HttpsConnectionFactory(AppConfigHolder.configuration)

        return a_2(
            application, k40.b_2(
                l40.b_2(m_2.e, m_2.d),
                connectionFactory,
                false
            )
        )
    }

    /**
     * Created on first access, so AppConfigHolder.configuration is read only then and must already
     * be set.
     */
    val OAUTH_REQUEST_SERVICE: Lazy<AuthRequestFactory> = lazy {
        AuthorizationRequestFactory(AppConfigHolder.configuration)
    }
}
