/*
 * Assembles the map configuration from the obroRen section and stores it in ConfigurationHolder.
 * Three parts get their own objects: the initial camera position, the retry and endpoint network
 * settings, and the native and web query templates. These are combined with the raw postcode regex
 * string and the navigation apps into one ObroRenConfiguration.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import app.geo2.MapAppQueryTemplates
import app.geo2.NetworkSettings
import app.geo2.ObroRenConfiguration
import app.geo2.ShopMapSettings
import app.config5.ConfigurationHolder

class RemoteConfigModule : ModuleInstaller {

    override fun install(configProvider: ConfigProvider) {
        val mapConfig = configProvider.obroRen
        val initialMapSettings = ShopMapSettings(
                mapConfig.initialMapLatitude,
                mapConfig.initialMapLongitude,
                mapConfig.initialMapCameraZoom
        )
        // Named arguments keep the retry count, the delay in milliseconds, the base URL and the
        // endpoint matched to the right parameters.
        val networkSettings = NetworkSettings(
                maxRetryNumber = mapConfig.maxRetryNumber,
                retryDelayInMs = mapConfig.retryDelayInMs,
                baseUrl = mapConfig.baseUrl,
                shopLocationsEndpoint = mapConfig.shopLocationsEndpoint
        )
        val queryTemplates = MapAppQueryTemplates(
                mapConfig.nativeMapQueryTemplate,
                mapConfig.webMapQueryTemplate
        )
        val obroRenConfiguration = ObroRenConfiguration(
                mapConfig.postcodeRawRegex,
                initialMapSettings,
                networkSettings,
                queryTemplates,
                mapConfig.navigationApps
        )
        ConfigurationHolder.configuration = obroRenConfiguration
    }
}
