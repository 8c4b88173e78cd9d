/*
 * Sets up registration from the configuration in three steps. First, the RSP registration settings
 * become an RspRegistrationConfiguration in RegistrationConfigurationHolder. Next, a flow factory
 * built on a static registration URL provider is assigned to RegistrationFlowFactoryHolder. Last,
 * a second factory is assigned to that same holder; it is built on a RegistrationUrlBuilder and a
 * launcher for RegistrationActivity.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import appcontext.AppContextHolder
import analytics2.AppDataMapper
import appdata.AppDataProvider
import analytics2.AppUserIdProvider
import com.tormebex.sports.android.registration.injector.AppUserIdProviderInjector
import com.tormebex.sports.android.registration.view.RegistrationActivity
import json.Json
import app.dispatch.ActivityLauncher
import locale.DefaultLocale
import registration.RegistrationFlowFactoryHolder
import registration2.RegistrationConfiguration
import auth.registration.RegistrationFlowFactoryImpl
import auth.registration.StaticRegistrationUrlProvider
import rsp.IntentFilters
import rsp.RspRegistrationConfiguration
import rspregistration.RegistrationConfigurationHolder
import app.registration.RegistrationUrlBuilder
import app.uri.UriUtils

class RegistrationConfigModule : ModuleInstaller {

    override fun install(configProvider: ConfigProvider) {

        val rspConfig = configProvider.registration.rspRegistration
        // The first-deposit filter is wrapped in IntentFilters, while the timeout is passed on in
        // milliseconds.
        val registrationConfig = RspRegistrationConfiguration(
            rspConfig.handledUrls,
            rspConfig.interceptedRequests,
            IntentFilters(rspConfig.firstDepositFilter),
            rspConfig.firstDepositTimeoutInMs
        )
        RegistrationConfigurationHolder.configuration = registrationConfig

        // ======================================

        val urlProvider = StaticRegistrationUrlProvider(
                RegistrationConfiguration(configProvider.destinyUrls.registerUrl).registerUrl
        )
        val flowFactory = RegistrationFlowFactoryImpl(urlProvider, ActivityLauncher())
        RegistrationFlowFactoryHolder.factory = flowFactory

        // ======================================

        val urlProvider2 = RegistrationUrlBuilder(
                configProvider.destinyUrls.registerUrl,
                Json.jsonMapper(),
                UriUtils(),
                AppDataMapper(
                        DefaultLocale(),
                        AppUserIdProviderInjector.appUserIdProvider.value as AppUserIdProvider,
                        AppDataProvider())
        )
        val flowFactory2 = RegistrationFlowFactoryImpl(
                urlProvider2,
                ActivityLauncher(RegistrationActivity::class.java)
        )
        RegistrationFlowFactoryHolder.factory = flowFactory2
    }
}
