/*
 * Connects OAuth to the app's auth provider contract. It supplies a strategy that opens the OAuth
 * screen, the auto-login and logout action providers, and a support check.
 */
package com.tormebex.oauth2.strategy

import android.content.Context
import app.login.config.AuthProvider
import oauth.AppConfigHolder
import auth.login.AuthRequest
import auth.login.LoginStrategyRequest
import authstrategy.AuthResult
import authstrategy.AuthStrategy
import com.tormebex.oauth2.autologin.AutoLoginStrategyFactory
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.oauth2.logout.OAuthLogoutStrategyFactory
import logout.LogoutStrategy
import provider.ActionProvider

class OAuthStrategyFactory : AuthProvider {
    override fun createStrategy(context: Context): AuthStrategy {
        return OAuthNavigationStrategy(context)
    }

    override fun getAuthResults()
        : ActionProvider<LoginStrategyRequest, AuthResult<AuthRequest>>
    {
        // Reads the current AppConfigHolder configuration and builds a new factory on every call.
        return AutoLoginStrategyFactory(AppConfigHolder.configuration)
    }

    override fun getLoginTokens(): ActionProvider<String, LogoutStrategy> {
        return OAuthLogoutStrategyFactory.instance
    }

    /**
     * True only while a refresh token exists. Each read builds a fresh repository, so the answer
     * follows current storage.
     */
    override val isSupported: Boolean
        get() = OAuthRepositoryInjector.createRepository().hasRefreshToken()
}
