/*
 * Configures the site status module from the siteStatus section of the configuration. Before that,
 * install stores the app guid provider in TextHolder.text. All values reach
 * SiteStatusModuleConfigurator in one SiteStatusConfiguration, with each millisecond field turned
 * into a Duration.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import com.tormebex.sitestatus.configuration.SiteStatusConfiguration
import com.tormebex.sitestatus.configuration.SiteStatusModuleConfigurator
import guid.api.GuidSource as GuidProvider
import identity.AppGuidProvider
import java.time.Duration
import app.text.TextHolder

class SiteStatusConfigModule(guidProvider: AppGuidProvider) : ModuleInstaller {

    private val guidProvider: GuidProvider = guidProvider

    override fun install(configProvider: ConfigProvider) {
        val siteStatusConfig = configProvider.siteStatus
        TextHolder.text = guidProvider
        // Duration.ofMillis takes the long values as they are. A timeout of 5000 becomes a
        // five-second Duration, and a negative value gives a negative Duration rather than an
        // error. The retry count is passed as a plain number, unlike the intervals around it.
        SiteStatusModuleConfigurator.configureWith(
                SiteStatusConfiguration(
                        siteStatusConfig.baseUrl,
                        siteStatusConfig.userAgent,
                        siteStatusConfig.customHeaders,
                        siteStatusConfig.siteStatusEndpoint,
                        siteStatusConfig.queueCheckEndpoint,
                        siteStatusConfig.enableVirtualWaitingRoomFeature,
                        Duration.ofMillis(siteStatusConfig.requestSiteStatusTimeoutInMs),
                        Duration.ofMillis(siteStatusConfig.siteStatusRefreshIntervalInMs),
                        siteStatusConfig.maxQueueCheckRequestRetries,
                        Duration.ofMillis(siteStatusConfig.queueCheckRetryIntervalInMs),
                        Duration.ofMillis(siteStatusConfig.queueCheckRequestIntervalInMs),
                        Duration.ofMillis(siteStatusConfig.queueNumberCheckIntervalInMs),
                        Duration.ofMillis(siteStatusConfig.tokenExpirationTimeThresholdInMs)
                )
        )
    }

}
