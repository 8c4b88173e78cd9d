/*
 * Gson-mapped site-status and virtual-waiting-room config: base URL, user agent, headers,
 * endpoints, timeouts, and refresh and retry intervals. SiteStatusConfigBuilder collects values in
 * mutable properties, and build() copies each one into an immutable SiteStatus. Set the properties
 * before calling build(), because changing the builder afterwards does not change an instance that
 * is already built.
 */
package com.tormebex.config.model

import com.google.gson.annotations.SerializedName

data class SiteStatus constructor(
    @SerializedName("baseUrl") val baseUrl: String,
    @SerializedName("userAgent") val userAgent: String,
    @SerializedName("customHeaders") val customHeaders: Map<String, String>,
    @SerializedName("siteStatusEndpoint") val siteStatusEndpoint: String,
    @SerializedName("queueCheckEndpoint") val queueCheckEndpoint: String,
    @SerializedName("enableVirtualWaitingRoomFeature") val enableVirtualWaitingRoomFeature: Boolean,
    @SerializedName("requestSiteStatusTimeoutInMs") val requestSiteStatusTimeoutInMs: Long,
    @SerializedName("siteStatusRefreshIntervalInMs") val siteStatusRefreshIntervalInMs: Long,
    @SerializedName("maxQueueCheckRequestRetries") val maxQueueCheckRequestRetries: Int,
    @SerializedName("queueCheckRetryIntervalInMs") val queueCheckRetryIntervalInMs: Long,
    @SerializedName("queueCheckRequestIntervalInMs") val queueCheckRequestIntervalInMs: Long,
    @SerializedName("queueNumberCheckIntervalInMs") val queueNumberCheckIntervalInMs: Long,
    @SerializedName("tokenExpirationTimeThresholdInMs") val tokenExpirationTimeThresholdInMs: Long,
) {
    /**
     * Defaults are empty strings, false and zero, and build() checks none of them.
     */
    class SiteStatusConfigBuilder {
        var baseUrl: String = ""
        var userAgent: String = ""
        /**
         * This is a val holding an empty read-only map, so every built SiteStatus gets empty
         * customHeaders.
         */
        val customHeaders = mapOf<String, String>()
        var siteStatusEndpoint: String = ""
        var queueCheckEndpoint: String = ""
        var enableVirtualWaitingRoomFeature = false
        /**
         * An unset timeout or interval reaches SiteStatus as 0 ms, and an unset retry count as 0.
         */
        var requestSiteStatusTimeoutInMs = 0L
        var siteStatusRefreshIntervalInMs = 0L
        var maxQueueCheckRequestRetries = 0
        var queueCheckRetryIntervalInMs = 0L
        var queueCheckRequestIntervalInMs = 0L
        var queueNumberCheckIntervalInMs = 0L
        var tokenExpirationTimeThresholdInMs = 0L

        /**
         * Named arguments tie each value to its constructor parameter, so reordering the
         * constructor cannot silently swap the many same-typed Long values.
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
