package com.tormebex.config.model

import com.google.gson.annotations.SerializedName as b_2

data class SiteStatus constructor(
    @b_2("baseUrl") val baseUrl: String,
    @b_2("userAgent") val userAgent: String,
    @b_2("customHeaders") val customHeaders: Map<String, String>,
    @b_2("siteStatusEndpoint") val siteStatusEndpoint: String,
    @b_2("queueCheckEndpoint") val queueCheckEndpoint: String,
    @b_2("enableVirtualWaitingRoomFeature") val enableVirtualWaitingRoomFeature: Boolean,
    @b_2("requestSiteStatusTimeoutInMs") val requestSiteStatusTimeoutInMs: Long,
    @b_2("siteStatusRefreshIntervalInMs") val siteStatusRefreshIntervalInMs: Long,
    @b_2("maxQueueCheckRequestRetries") val maxQueueCheckRequestRetries: Int,
    @b_2("queueCheckRetryIntervalInMs") val queueCheckRetryIntervalInMs: Long,
    @b_2("queueCheckRequestIntervalInMs") val queueCheckRequestIntervalInMs: Long,
    @b_2("queueNumberCheckIntervalInMs") val queueNumberCheckIntervalInMs: Long,
    @b_2("tokenExpirationTimeThresholdInMs") val tokenExpirationTimeThresholdInMs: Long,
) {
    /**
     * Every numeric default is zero and every string empty, so build() without setting fields
     * yields a SiteStatus with zero timeouts, intervals and retries.
     */
    class SiteStatusConfigBuilder {
        var baseUrl: String = ""
        var userAgent: String = ""
        /**
         * A val, unlike the rest: customHeaders cannot be reassigned, so build() always passes an
         * empty map.
         */
        val customHeaders = mapOf<String, String>()
        var siteStatusEndpoint: String = ""
        var queueCheckEndpoint: String = ""
        var enableVirtualWaitingRoomFeature = false
        var requestSiteStatusTimeoutInMs = 0L
        var siteStatusRefreshIntervalInMs = 0L
        var maxQueueCheckRequestRetries = 0
        var queueCheckRetryIntervalInMs = 0L
        var queueCheckRequestIntervalInMs = 0L
        var queueNumberCheckIntervalInMs = 0L
        var tokenExpirationTimeThresholdInMs = 0L

        /**
         * Named arguments keep each field matched to its parameter regardless of declaration
         * order; a new SiteStatus field needs a builder var and an entry here.
         */
        fun build() = SiteStatus(
            baseUrl = baseUrl,
            userAgent = userAgent,
            customHeaders = customHeaders,
            siteStatusEndpoint = siteStatusEndpoint,
            queueCheckEndpoint = queueCheckEndpoint,
            enableVirtualWaitingRoomFeature = enableVirtualWaitingRoomFeature,
            requestSiteStatusTimeoutInMs = requestSiteStatusTimeoutInMs,
            siteStatusRefreshIntervalInMs = siteStatusRefreshIntervalInMs,
            maxQueueCheckRequestRetries = maxQueueCheckRequestRetries,
            queueCheckRetryIntervalInMs = queueCheckRetryIntervalInMs,
            queueCheckRequestIntervalInMs = queueCheckRequestIntervalInMs,
            queueNumberCheckIntervalInMs = queueNumberCheckIntervalInMs,
            tokenExpirationTimeThresholdInMs = tokenExpirationTimeThresholdInMs,
        )
    }
}
