/*
 * Takes one SiteStatusConfiguration and spreads its values into the holder objects read by the
 * status data layer, the splash presentation layer and the virtual waiting room. configureWith
 * first stores the full configuration. It then writes each derived config into its global holder
 * and registers the token-expired callback. Any code that reads these holders or this
 * configuration needs configureWith to have run first.
 */
package com.tormebex.sitestatus.configuration

import com.tormebex.sitestatus.data.analytics.SiteStatusRequestSource
import com.tormebex.sitestatus.injector.SiteStatusJourneyInjector
import com.tormebex.virtualwaitingroom.data.injector.TokenExpiredActionInjector
import splash.SplashStatusPresentationConfigHolder
import splash.SplashStatusPresentationConfiguration
import site.status.SiteStatusDataConfiguration as SiteStatusConfig
import statusconfig.SiteStatusConfigHolder
import waitingroom.VirtualWaitingRoomConfiguration

public object SiteStatusModuleConfigurator {
    /**
     * Only configureWith assigns this, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configuration: SiteStatusConfiguration
        private set

    @JvmStatic
    public fun configureWith(configuration: SiteStatusConfiguration) {
        this.configuration = configuration

        val siteStatusConfig = SiteStatusConfig(
            baseUrl = configuration.baseUrl,
            statusEndpoint = configuration.siteStatusEndpoint,
            userAgent = configuration.userAgent,
            customHeaders = configuration.customHeaders,
            requestStatusTimeout = configuration.requestSiteStatusTimeout
        )

        SiteStatusConfigHolder.config = siteStatusConfig

        val presentationConfiguration = SplashStatusPresentationConfiguration(configuration.siteStatusRefreshInterval)
        SplashStatusPresentationConfigHolder.config = presentationConfiguration

        // When a token expires, this starts a site status check through siteStatusJourney.value,
        // tagged as a background-worker request, with forceCheck set to true.
        TokenExpiredActionInjector.tokenExpiredAction = {
            SiteStatusJourneyInjector.siteStatusJourney.value.launchIfNeeded(SiteStatusRequestSource.BACKGROUND_WORKER, forceCheck = true)
        }

        // baseUrl, userAgent and customHeaders also went into the status data config above, so
        // both clients send the same host, agent and extra headers.
        WaitingRoomAndShortcutHolder.virtualWaitingRoomConfiguration = VirtualWaitingRoomConfiguration(
            isVirtualWaitingRoomFeatureEnabled = configuration.isVirtualWaitingRoomFeatureEnabled,
            baseUrl = configuration.baseUrl,
            queueCheckEndpoint = configuration.queueCheckEndpoint,
            userAgent = configuration.userAgent,
            customHeaders = configuration.customHeaders,
            maxQueueCheckRequestRetries = configuration.maxQueueCheckRequestRetries,
            queueCheckRetryInterval = configuration.queueCheckRetryInterval,
            queueCheckRequestInterval = configuration.queueCheckRequestInterval,
            queueNumberCheckInterval = configuration.queueNumberCheckInterval,
            tokenExpirationTimeThreshold = configuration.tokenExpirationTimeThreshold
        )
    }
}
