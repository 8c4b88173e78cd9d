/*
 * Builds CAS network clients from the app's CAS configuration. The Retrofit service is created
 * once, from the base auth URL, and shared by every client. Each createCasClient call reads the
 * config again for token settings and client id, and wraps them in a new implementation.
 */
package com.tormebex.account.strategies.cas.injector

import sdk.modules.account.setup.AppConfig
import sdk.modules.account.setup.ViewHelper
import sdk.modules.account.strategy.cas.network.client.CasNetworkClient
import sdk.modules.account.strategy.cas.network.client.CasNetworkClientImpl
import sdk.modules.account.strategy.cas.network.client.CasService
import sdk.modules.network.http.HttpClientFactory

object CasNetworkClientInjector {

    /**
     * The base auth URL is read only on first access, so later config changes do not reach this
     * shared service.
     */
    private val CAS_SERVICE: CasService by lazy {
        val casConfig = AppConfig.instance().casConfig
        ViewHelper.retrofitNetworkClient(casConfig.baseAuthUrl)
            .create(CasService::class.java)
    }

    fun createCasClient(): CasNetworkClient {
        val casConfig = AppConfig.instance().casConfig
        return CasNetworkClientImpl(
            casService = CAS_SERVICE,
            casSettings = casConfig.tokenSettings,
            clientId = casConfig.clientId,
            okHttpClient = HttpClientFactory.okHttpClient()
        )
    }
}
