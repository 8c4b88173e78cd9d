/*
 * Groups base URL, endpoint, retry count and delay, defaulting to empty or zero.
 */
package app.geo2

data class NetworkSettings(
    val baseUrl: String = "",
    val shopLocationsEndpoint: String = "",
    val maxRetryNumber: Int = 0,
    val retryDelayInMs: Long = 0
)
