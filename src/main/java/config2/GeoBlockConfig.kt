package config2

import com.tormebex.nsdk.geoblock.config.GeoAccessType

/**
 * Holds geo-blocking settings: timing limits, links, per-country strategies and flags. Most fields
 * are mutable. The default strategy and the maximum cached location age are fixed when the object
 * is built.
 */
data class GeoBlockConfig(
    var checkIntervalInMins: Int = 0,
    var locationTimeoutInSeconds: Long = 0L,
    var moreInfoUrl: String = "",
    var goToWebsiteUrl: String = "",
    val defaultGeoStrategy: GeoAccessType = GeoAccessType.BLACKLIST,
    var geoStrategy: List<CountryStrategy> = emptyList(),
    var allowUnknownLocation: Boolean = false,
    var useCachedCountryCode: Boolean = false,
    var showMoreInfo: Boolean = true,
    var showGoToWebsite: Boolean = true,
    val maxCachedLocationAgeInSeconds: Int = Int.MAX_VALUE
)
