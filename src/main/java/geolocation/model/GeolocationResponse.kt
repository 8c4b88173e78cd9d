/*
 * Geolocation lookup outcome; every field defaults to null when absent.
 */
package geolocation.model

data class GeolocationResponse(
    val countryCode: String? = null,
    val adminArea: String? = null,
    val error: Exception? = null
)
