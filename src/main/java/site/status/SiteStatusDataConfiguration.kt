/*
 * Groups the base URL, endpoint, user agent, extra headers and timeout that describe a site status
 * request.
 */
package site.status

import java.time.Duration

data class SiteStatusDataConfiguration(
    val baseUrl: String,
    val statusEndpoint: String,
    val userAgent: String,
    val customHeaders: Map<String, String>,
    val requestStatusTimeout: Duration,
)
