/*
 * Sets up biometric login by declaring strong and weak biometrics as supported, registering a
 * login suggestion listener only when its flag is on, and adding a biometric preference provider
 * to the shared login preference providers. The status provider reads the supported types back
 * from BiometricConfigHolder, so the capabilities must be assigned before it is built.
 */
package com.tormebex.sports.config.modules

import androidx.biometric.BiometricManager
import appcontext.AppContextHolder
import biometric.support.BiometricCapabilities
import biometric.login.BiometricTypeMapper
import biometricpreference.BiometricPreferenceProvider
import biometricresult.BiometricResultMapper
import biometricstatus.BiometricStatusProvider
import biometricsuggest.BiometricSuggestListener
import com.tormebex.biometric.domain.model.BiometricType
import com.tormebex.biometric.suggest.injector.BiometricLoginSuggestRepositoryInjector
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import appconfig.ConfigProvider
import app.login.config.LoginRegistration
import app.toggle.BooleanFlagStore

internal class BiometricConfigModule : ModuleInstaller {
    override fun install(configProvider: ConfigProvider) {
        // STRONG then WEAK is the list that BiometricTypeMapper turns into type ids below.
        val biometricsCapabilities = BiometricCapabilities(listOf(BiometricType.STRONG, BiometricType.WEAK))
        BiometricConfigHolder.biometricConfiguration = biometricsCapabilities;

        //Add the session listener for the login suggesting when it is enabled

        val loginSuggestRepository by BiometricLoginSuggestRepositoryInjector.repository;
        val remoteToggleStateProvider = BooleanFlagStore(loginSuggestRepository)
        // The flag is checked once per install call, so if it is false then, this call adds no
        // listener even if the flag later turns on.
        if (remoteToggleStateProvider.isEnabled()) {
            LoginRegistration.addSessionListeners(BiometricSuggestListener(remoteToggleStateProvider));
        }

        //Feature-discriminated service mapped to the login
        val biometricManager: BiometricManager = BiometricManager.from(AppContextHolder.getApplicationContext())
        val nsdk = BiometricPreferenceProvider(
            BiometricStatusProvider(
                biometricManager = biometricManager, resultMapper = BiometricResultMapper(),
                typeIds = BiometricTypeMapper.toTypeIds(types = BiometricConfigHolder.biometricConfiguration.supportedBiometrics)
            )
        )
        val loginPrefProviderInjector = LoginPreferenceProviderInjector.getProvider();
        // Appends to the provider's mutable providers list, so calling install twice adds a second
        // entry.
        loginPrefProviderInjector.providers.add(nsdk);
    }

}
