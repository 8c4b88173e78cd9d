/*
 * Publishes the PIN settings from the application settings through PinConfigHolder. Only when PIN
 * login is enabled does it wire PIN into the login flow. Enabling registers a
 * LoginPreferenceRouter, built from the PIN repository, prompt storage and an attempt counter, and
 * adds a PinFeatureFactory to the login preference providers. When the feature is disabled,
 * nothing beyond the holder is touched.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.pin.data.injectors.PinLoginRepositoryInjector
import app.login.config.LoginRegistration
import pinattempts.PinAttemptCounterFactory
import pinconfig.PinConfiguration
import pin.PinFeatureFactory
import pinconfig.PinConfigHolder
import app.pin.PinLoginRepository
import app.pin.PinSetupPromptStorage
import auth.pin.LoginPreferenceRouter
import preferences.WhPreferencesProvider

class PinAndLoginConfigModule : ModuleInstaller {

    override fun install(configProvider: ConfigProvider) {

        val pinConfig = configProvider.applicationSettings.pinLogin

        val pinConfiguration = PinConfiguration(
                pinConfig.maxPinAttempts,
                4,
                pinConfig.pinLogoutTime,
                pinConfig.pinLoginEnabled)

        PinConfigHolder.pinConfiguration = pinConfiguration

        // The holder is assigned before this check, so it holds the configuration even when the
        // feature is off.
        if (pinConfiguration.isEnabled) {
            // The injected repository value is cast, so a value of another type throws
            // ClassCastException during install.
            LoginRegistration.registerPreferenceSwitcher(
                    LoginPreferenceRouter(
                            PinLoginRepositoryInjector.pinLoginRepository.value as PinLoginRepository,
                            PinSetupPromptStorage(WhPreferencesProvider.whPreferences()),
                            PinAttemptCounterFactory.create()
                    )
            )

            val pinFeatureFactory = PinFeatureFactory()
            val loginPreferenceProvider = LoginPreferenceProviderInjector.getProvider()
            loginPreferenceProvider.providers.add(pinFeatureFactory)
        }
    }
}
