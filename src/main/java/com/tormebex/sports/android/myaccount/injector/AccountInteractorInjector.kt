/*
 * Builds a SessionSource by handing the login-preference provider, a resolver, PIN setup state,
 * the cached spec repository, a login manager and the configured preferences to an
 * SbkLoginPreferencesInteractor. Each createInteractor call builds a new interactor and a new
 * resolver.
 */
package com.tormebex.sports.android.myaccount.injector

import appcontext.AppContextHolder
import app.auth.state.LoginComponentFactory
import app.login.config.LoginRegistration
import app.login2.DefaultLoginPreferenceResolver
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector
import com.tormebex.sports.android.myaccount.interactor.SbkLoginPreferencesInteractor as LoginPreferencesInteractor
import app.settings.SessionSource
import pinprefs.PinPreferences

object AccountInteractorInjector {
    /**
     * Static so Java callers can write AccountInteractorInjector.createInteractor() without going
     * through INSTANCE.
     */
    @JvmStatic
    fun createInteractor(): SessionSource {
        val loginPreferencesProvider = LoginPreferenceProviderInjector.getProvider()
        // Fetches its repository, switcher and provider from the injectors itself rather than
        // reusing the locals around it.
        val loginPreferenceResolver = DefaultLoginPreferenceResolver(
            LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
            LoginPreferenceSwitcherInjector.getSwitcher(),
            LoginPreferenceProviderInjector.getProvider()
        )
        val prefSetupStateHolder = PinPreferences.prefSetupStateHolder
        val cachedLoginPrefSpecsRepository = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
        // The login manager is configured from LoginComponentFactory's preferences, while the
        // interactor's own preferences come from LoginRegistration below.
        val userManager = LoginComponentFactory.createLoginManager(LoginComponentFactory.configuration.loginPreferences)
        val loginPreferences = LoginRegistration.configuration.loginPreferences

        return LoginPreferencesInteractor(
            loginPreferencesProvider,
            loginPreferenceResolver,
            prefSetupStateHolder,
            cachedLoginPrefSpecsRepository,
            userManager,
            loginPreferences
        ) { key ->
            // Resolves a string resource by its resource name
            AppContextHolder.context.run {
                // A name with no string resource yields id 0 from getIdentifier, and getString
                // then throws Resources.NotFoundException.
                getString(resources.getIdentifier(key, "string", packageName))
            }
        }
    }
}
