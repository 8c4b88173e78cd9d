package com.tormebex.sitestatus.configuration

import java.time.Duration

/**
 * A data class representing the configuration for Site Status library.
 *
 * @property baseUrl The base URL of the Site Status API.
 * @property userAgent The user agent used for API requests.
 * @property customHeaders The custom headers used for API requests.
 * @property siteStatusEndpoint The endpoint for site status API.
 * @property queueCheckEndpoint The endpoint for queue check API.
 * @property isVirtualWaitingRoomFeatureEnabled Indicates if the virtual waiting room feature is enabled.
 * @property requestSiteStatusTimeout The timeout for requesting the site status.
 * @property siteStatusRefreshInterval The interval for refreshing the site status.
 * @property maxQueueCheckRequestRetries The maximum number of retries for queue check requests.
 * @property queueCheckRetryInterval The interval for retrying queue check requests.
 * @property queueCheckRequestInterval The interval for making queue check requests.
 * @property queueNumberCheckInterval The interval for checking the queue number.
 * @property tokenExpirationTimeThreshold The time threshold before token expiration.
 */
public data class SiteStatusConfiguration(
    val baseUrl: String,
    val userAgent: String,
    val customHeaders: Map<String, String>,
    val siteStatusEndpoint: String,
    val queueCheckEndpoint: String,
    val isVirtualWaitingRoomFeatureEnabled: Boolean,
    val requestSiteStatusTimeout: Duration,
    val siteStatusRefreshInterval: Duration,
    val maxQueueCheckRequestRetries: Int,
    val queueCheckRetryInterval: Duration,
    val queueCheckRequestInterval: Duration,
    val queueNumberCheckInterval: Duration,
    val tokenExpirationTimeThreshold: Duration
)
