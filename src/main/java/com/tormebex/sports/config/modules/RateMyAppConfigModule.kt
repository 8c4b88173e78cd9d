/*
 * Maps the rate-my-app section of the configuration to a RateAppConfiguration, adds a new
 * VersionProvider, and stores the result in ExposedActionConfig.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import com.tormebex.util.model.ExposedAction
import rateapp.RateAppConfiguration
import app.log.ExposedActionConfig
import app.version2.VersionProvider

class RateMyAppConfigModule : ModuleInstaller {

    override fun install(configProvider: ConfigProvider) {
        val rateMyAppConfig = configProvider.rateMyApp

        // When no negative action is configured, a default ExposedActionSpec is turned into an
        // ExposedAction through the ExposedAction constructor.
        val rateAppConfiguration = RateAppConfiguration(
                rateMyAppConfig.rateEnabled,
                rateMyAppConfig.showAgainOnUpdates,
                rateMyAppConfig.threshold,
                rateMyAppConfig.minEventInterval,
                rateMyAppConfig.negativeAction ?: ExposedAction.ExposedActionSpec().run(::ExposedAction),
                VersionProvider()
        )
        ExposedActionConfig.config = rateAppConfiguration
    }
}
