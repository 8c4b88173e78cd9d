/*
 * Wires login preferences, OAuth session storage, logout handling and account settings into global
 * holders and registries, reading all of them from one ConfigProvider. install is one sequential
 * pass in which each step builds an object and either assigns it to a holder or appends it to a
 * registry. Later steps read ServiceHolder.service, so it must be assigned before the logout
 * handler and the preference switcher are built. Session listeners and logout handlers are each
 * added in separate calls, and their registration order follows the order of those calls.
 */
package com.tormebex.sports.config.modules

import app.account4.AccountActions
import app.account4.AccountConfiguration
import app.account4.BalanceConfiguration
import app.account4.LinksConfiguration
import account5.AccountConfigHolder
import account.menu2.AccountEntry
import account.menu2.AccountMenu
import app.auth2.AuthListener
import app.auth2.NilRequestModifierFactory
import app.auth.state.AuthStateFactory
import app.auth.state.ServiceHolder
import balance.AccountInfoSessionListener
import login.biometric.AuthStrategyFactory
import biometric.login.BiometricLoginFeature
import com.tormebex.account.config.model.accountmenu.AccountEntryType
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.config.model.InterceptAction
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.logout.domain.injector.SessionDestroyerInjector
import com.tormebex.oauth2.injector.OAuthRepositoryInjector
import com.tormebex.oauth2.strategy.OAuthSessionStore
import com.tormebex.oauth2.strategy.OAuthStrategyFactory
import appconfig.ConfigProvider
import app.login.config.LoginConfiguration
import app.login.config.LoginRegistration
import app.login.config.UrlConfiguration
import auth2.LoginPreferenceHandler
import auth.login.LoginPreference
import logout.LogoutRegistry
import app.logout.LogoutHandler
import oauth.AppConfigHolder
import oauth.OAuthConfiguration
import pinstate.PinEnabledState
import auth.pin2.AuthProviderDecorator
import auth.LoginPreferenceLogoutHandler
import app.session2.SessionTerminator
import auth.token.AuthSessionStore
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * A base class that contains the shared configuration:
 *      - LoginPrefs i.e biometrics, remember me
 *      - Authentication, session listeners and logout handlers
 *      - Urls and the account configuration
 */
internal abstract class BaseConfigModule : ModuleInstaller {

    override fun install(configProvider: ConfigProvider) {
        val appConfig = configProvider.applicationSettings
        // The PIN login flag only decides whether the PIN preference spec joins the login
        // preference list.
        val useLegacyPinLogic = appConfig.pinLogin.pinLoginEnabled

        //configure LoginPrefs
        val loginPrefs = arrayListOf(
            LoginPreference.usernameSpecs,
            BiometricLoginFeature.FEATURE,
            LoginPreference.rememberMeSpecs,
            LoginPreference.autoLoginSpecs
        ).also { features ->
            if (useLegacyPinLogic) {
                // Index 2 puts the PIN spec between the biometric feature and remember me, so with
                // PIN enabled the list becomes username, biometric, PIN, remember me and auto
                // login, five entries instead of four.
                features.add(2, PinEnabledState.prefSpecs)
            }
        }
        val configLinks = configProvider.destinyUrls
        val authProvider = OAuthStrategyFactory()
        val urlConfig = UrlConfiguration(configLinks.ageVerificationUrl, configLinks.accountRecoveryUrl)
        LoginRegistration.configuration = LoginConfiguration(loginPrefs, urlConfig)
        AuthStateFactory.defaultAuthProvider = authProvider
        // One OAuthStrategyFactory instance is the default provider and is also wrapped by both
        // cache entries, and the PIN entry is stored even when useLegacyPinLogic is false.
        val sdkStateStore = AuthStateFactory.sessionCache
        sdkStateStore.put(BiometricLoginFeature.FEATURE, AuthStrategyFactory(authProvider))
        sdkStateStore.put(PinEnabledState.prefSpecs, AuthProviderDecorator(authProvider))

        LoginRegistration.addSessionListeners(AuthListener(NilRequestModifierFactory()))
        val authConfig = configProvider.oAuth
        // networkTimeoutMs becomes a Duration, so for example 30000 gives 30 seconds.
        AppConfigHolder.configuration = OAuthConfiguration(
            clientId = authConfig.clientId,
            clientSecret = authConfig.clientSecret,
            baseUrl = authConfig.baseUrl,
            redirectUri = authConfig.redirectUri,
            networkTimeout = authConfig.networkTimeoutMs.toDuration(DurationUnit.MILLISECONDS),
            logoutEndpoint = authConfig.logoutEndpoint,
        )
        // Each read of inMemoryRepository goes through the inMemoryRepo delegate, and the value is
        // passed to both session stores below.
        val inMemoryRepository by OAuthRepositoryInjector.inMemoryRepo
        val authSessionStore = AuthSessionStore(
            inMemoryRepository,
            OAuthRepositoryInjector.createEncryptedStorage(),
        )
        ServiceHolder.service = authSessionStore

        // Takes a second encrypted storage from createEncryptedStorage, with the argument order
        // reversed relative to AuthSessionStore: encrypted storage first, then the in-memory
        // repository.
        LoginRegistration.addSessionListeners(
            OAuthSessionStore(
                OAuthRepositoryInjector.createEncryptedStorage(),
                inMemoryRepository,
            )
        )
        val loginPreferenceSpecsRepository = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository()
        // Reads the ServiceHolder.service assigned above; building this before that assignment
        // would pass whatever value the holder held earlier.
        val logoutHandler = arrayOf<LogoutHandler>(LoginPreferenceLogoutHandler(loginPreferenceSpecsRepository, ServiceHolder.service))


        LogoutRegistry.addHandlers(logoutHandler)
        LoginRegistration.registerPreferenceSwitcher(LoginPreferenceHandler(ServiceHolder.service));
        val accountConfiguration = AccountConfiguration.Builder().apply {
            // Each configured entry maps to one AccountEntry in the same order, and no entries
            // gives an empty menu.
            accountMenu = AccountMenu(configProvider.accountMenu.entries.map {
                AccountEntry(
                    iconUrl = it.iconUrl,
                    title = it.title,
                    destination = it.destinationUrl,
                    accountEntryType = it.type
                )
            })
            // Holding balance is always enabled here; only the refresh interval in minutes comes
            // from config.
            balanceConfiguration =
                BalanceConfiguration(
                    /* holdBalanceEnabled = */ true,
                    /* accountBalanceScheduleInMinutes = */ configProvider.scheduledTasks.balanceDelayInMinutes
                )

            linksConfiguration =
                LinksConfiguration(
                    deposit = configProvider.destinyUrls.depositUrl,
                    register = configProvider.destinyUrls.registerUrl
                )


        }.run {
            // The builder is not built; run reads its three fields into the constructor and adds
            // actions taken from the InterceptAction native actions.
            AccountConfiguration(
                linksConfiguration = linksConfiguration,
                balanceConfiguration = balanceConfiguration,
                accountMenu = accountMenu,
                accountActions = AccountActions(
                    fetchBalance = InterceptAction.FETCH_BALANCE.nativeAction,
                    updateBalance = InterceptAction.UPDATE_BALANCE.nativeAction,
                    firstDeposit = InterceptAction.FIRST_DEPOSIT.nativeAction,
                    subsequentDeposit = InterceptAction.SUBSEQUENT_DEPOSIT.nativeAction
                )
            )
        }
        AccountConfigHolder.accountConfiguration = accountConfiguration
        val balanceConfigurationStateHolder = AccountInfoRepositoryInjector.getRepository();
        // The account info repository becomes a session listener, in addition to the two listeners
        // registered earlier in this method.
        LoginRegistration.addSessionListeners(AccountInfoSessionListener(balanceConfigurationStateHolder));
        val sessionDestroyer by SessionDestroyerInjector.sessionDestroyer;
        val handlers = arrayOf<LogoutHandler>(
            SessionTerminator(sessionDestroyer)
        )
        // The session terminator is registered after the login preference logout handler added
        // above.
        LogoutRegistry.addHandlers(handlers);
    }
}
