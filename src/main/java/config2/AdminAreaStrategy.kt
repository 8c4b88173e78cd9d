package config2

import com.tormebex.nsdk.geoblock.config.GeoAccessType

/**
 * Geo access configuration for one administrative area (e.g. a state) of a country
 */
data class AdminAreaStrategy(
    val geoAccessType: GeoAccessType,
    val adminArea: String
)
