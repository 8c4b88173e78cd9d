/*
 * Translates the geo section of ConfigProvider into a GeoBlockConfig and publishes it together
 * with a new location cache.
 */
package com.tormebex.sports.config.modules

import com.tormebex.config.model.GeoAccessType
import appconfig.ConfigProvider
import config2.ConfigHolder
import config2.CountryStrategy
import config2.GeoBlockConfig
import location.LocationCache
import location.LocationCacheHolder

internal class GeoConfigModule : ModuleInstaller {
    override fun install(configProvider: ConfigProvider) {
        val geoConfig = configProvider.geo
        // Maps the config model enum onto the geoblock enum of the same name; the exhaustive when
        // must gain a branch if GeoAccessType gains a value.
        val geoAccessStrategy = geoConfig.geoStrategy.geoAccessType.let {
            when (it) {
                GeoAccessType.BLACKLIST -> com.tormebex.nsdk.geoblock.config.GeoAccessType.BLACKLIST
                GeoAccessType.WHITELIST -> com.tormebex.nsdk.geoblock.config.GeoAccessType.WHITELIST
            }
        }

        // Each country code gets its own CountryStrategy sharing one access type, so codes A and B
        // under WHITELIST give two WHITELIST entries.
        val geoStrategy = geoConfig.geoStrategy.countries.map { code ->
            CountryStrategy(
                geoAccessType = geoAccessStrategy,
                countryCode = code,
            )
        }
        GeoBlockConfig().apply {
            this.geoStrategy = geoStrategy
            this.checkIntervalInMins = geoConfig.checkIntervalInMin
            this.locationTimeoutInSeconds = geoConfig.locationTimeoutInSeconds
            this.moreInfoUrl = geoConfig.moreInfoUrl
            this.goToWebsiteUrl = geoConfig.goToWebsiteUrl
            // These four flags are fixed here rather than read from config.
            this.allowUnknownLocation = false
            this.showGoToWebsite = false
            this.showMoreInfo = false
            this.useCachedCountryCode = true
        }.also {
            // The cache is replaced on each install, just before the config is published.
            LocationCacheHolder.cache = LocationCache()
            ConfigHolder.defaultInstance = it
        }
    }
}
