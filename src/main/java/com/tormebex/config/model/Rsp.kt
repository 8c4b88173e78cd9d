package com.tormebex.config.model

import app.config3.InterceptRule
import com.google.gson.annotations.SerializedName as b_2

data class Rsp constructor(
    @b_2("handledUrls") val handledUrls: List<InterceptRule>,
    @b_2("interceptedRequests") val interceptedRequests: List<InterceptRule>,
    @b_2("firstDepositFilter") val firstDepositFilter: String,
    @b_2("firstDepositTimeoutInMs") val firstDepositTimeoutInMs: Long
) {

    /**
     * No build(); callers copy these fields into the Rsp constructor, as RegistrationBuilder does.
     */
    class RspConfigBuilder {
        var handledUrls: List<InterceptRule> = emptyList()
        var interceptedRequests: List<InterceptRule> = emptyList()
        var firstDepositFilter: String = ""
        /**
         * 2_000L is two seconds.
         */
        var firstDepositTimeoutInMs = 2_000L
    }
}
