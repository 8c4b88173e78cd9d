package config2

import com.tormebex.nsdk.geoblock.config.GeoAccessType

/**
 * Geo access configuration for a specific country code
 */
data class CountryStrategy(
    val geoAccessType: GeoAccessType,
    val countryCode: String,
    val adminAreasStrategies: List<AdminAreaStrategy>? = null
)
