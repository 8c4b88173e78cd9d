/*
 * Builds the shared Core object from the nil section of the remote configuration, the app guid and
 * a custom-event analytics tracker, and publishes it through CoreHolder. The constructor only
 * stores the collaborators, and install does all the assembly.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import com.tormebex.sports.android.analytics.CustomEventAnalyticsTracker
import core.Core
import coreconfig.CoreConfig
import app.auth2.CoreHolder
import guid.api.GuidSource as GuidProvider
import identity.AppGuidProvider
import analytics.AnalyticsTracker

class NilAnalyticsConfigModule(
        guidProvider: AppGuidProvider,
        nilAnalyticsTracker: CustomEventAnalyticsTracker
) : ModuleInstaller {

    private val guidProvider: GuidProvider
    private val analyticsTracker: AnalyticsTracker

    init {
        this.guidProvider = guidProvider
        this.analyticsTracker = nilAnalyticsTracker
    }

    override fun install(configProvider: ConfigProvider) {
        val httpClientConfig = configProvider.nilConfig

        // The guid is read from the provider when install runs, so the Core is built with the
        // value current at that moment.
        val coreConfig = CoreConfig(
                httpClientConfig.baseUrl,
                httpClientConfig.locale,
                httpClientConfig.userAgent,
                guidProvider.guid,
                httpClientConfig.isRetryOnConnectionFailure)

        val core = Core(
                coreConfig,
                analyticsTracker,
                emptyList())

        CoreHolder.core = core
    }
}
