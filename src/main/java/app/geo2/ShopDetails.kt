/*
 * Holds one shop's display data: text address and distance, coordinates, and opening-time strings.
 */
package app.geo2

data class ShopDetails(
    val id: String,
    val name: String,
    val fullAddress: String,
    val distance: String,
    val latitude: Double,
    val longitude: Double,
    val openingTimes: List<String>
)
