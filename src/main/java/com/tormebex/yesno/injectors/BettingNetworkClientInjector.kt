/*
 * Builds the BettingApi client once, on the first getBettingApi call, from the configured betting
 * base URL and a fresh Gson. Every later call returns that same instance, and Kotlin's default
 * lazy makes the first build synchronized.
 */
package com.tormebex.yesno.injectors

import com.google.gson.Gson
import network.RetrofitFactory
import com.tormebex.yesno.ApiConfig
import com.tormebex.yesno.network.BettingApi

object BettingNetworkClientInjector {

    private val bettingRestClient: Lazy<BettingApi> =
        lazy {
            RetrofitFactory.create(
                ApiConfig.config().apiConfig.baseBettingUrl, Gson()
            ).create(
                BettingApi::class.java
            ) as BettingApi
        }

    @JvmStatic
    fun getBettingApi(): BettingApi = bettingRestClient.value
}
