package com.tormebex.yesno.injectors

import com.tormebex.core.utils.ViewHelper
import com.tormebex.yesno.ApiConfig
import com.tormebex.yesno.network.CouponsApi

object YesNoNetworkClientInjector {
    /**
     * Built once, on first access, so the coupons base URL is read from ApiConfig then.
     */
    private val couponsRestClient: Lazy<CouponsApi> = lazy {
        ViewHelper.retrofitNetworkClient(
            ApiConfig.config().apiConfig.baseCouponsUrl
        ).create(
            CouponsApi::class.java
        ) as CouponsApi
    }
}
