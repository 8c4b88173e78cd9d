/*
 * Creates the CouponsApi client lazily from the configured coupons base URL and a Gson instance.
 * ApiConfig is first read on the first getCouponsApi call, and the client is reused after that.
 */
package com.tormebex.yesno.injectors

import com.google.gson.Gson
import network.RetrofitFactory
import com.tormebex.yesno.ApiConfig
import com.tormebex.yesno.network.CouponsApi

object YesNoNetworkClientInjector {
    private val couponsRestClient: Lazy<CouponsApi> = lazy {
        RetrofitFactory.create(
            ApiConfig.config().apiConfig.baseCouponsUrl, Gson()
        ).create(
            CouponsApi::class.java
        ) as CouponsApi
    }

    @JvmStatic
    fun getCouponsApi(): CouponsApi = couponsRestClient.value
}
