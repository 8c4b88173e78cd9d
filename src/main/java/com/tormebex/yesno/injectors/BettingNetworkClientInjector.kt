package com.tormebex.yesno.injectors

import com.tormebex.core.utils.ViewHelper
import com.tormebex.yesno.ApiConfig
import com.tormebex.yesno.network.BettingApi

object BettingNetworkClientInjector {

    /**
     * Built once, on first access, against the betting base URL ApiConfig holds at that moment.
     */
    private val bettingRestClient: Lazy<BettingApi> =
        lazy {
            ViewHelper.retrofitNetworkClient(
                ApiConfig.config().apiConfig.baseBettingUrl
            ).create(
                BettingApi::class.java
            ) as BettingApi
        }

}
