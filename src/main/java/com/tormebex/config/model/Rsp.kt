/*
 * Gson-mapped interception config: two InterceptRule lists, a first-deposit filter string and its
 * timeout; the builder only holds mutable defaults and has no build method.
 */
package com.tormebex.config.model

import app.config3.InterceptRule
import com.google.gson.annotations.SerializedName

data class Rsp constructor(
    @SerializedName("handledUrls") val handledUrls: List<InterceptRule>,
    @SerializedName("interceptedRequests") val interceptedRequests: List<InterceptRule>,
    @SerializedName("firstDepositFilter") val firstDepositFilter: String,
    @SerializedName("firstDepositTimeoutInMs") val firstDepositTimeoutInMs: Long
) {

    class RspConfigBuilder {
        var handledUrls: List<InterceptRule> = emptyList()
        var interceptedRequests: List<InterceptRule> = emptyList()
        var firstDepositFilter: String = ""
        /**
         * The L suffix makes the type Long; 2_000L is 2000 ms.
         */
        var firstDepositTimeoutInMs = 2_000L
    }
}
