/*
 * Builds the horse racing widget configuration from ConfigProvider, publishes it, and turns each
 * listed widget provider on or off to match its feature flag.
 */
package com.tormebex.sports.config.modules

import appcontext.AppContextHolder
import appconfig.ConfigProvider
import bridator.BridaTorEndpoints
import bridator.BridaTorWidgetConfiguration
import widget.SingleWidgetStatusSwitcher
import widget.WidgetStatusHolder

internal class BridaTorConfigModule : ModuleInstaller {

    override fun install(configProvider: ConfigProvider) {
        val raceCard = configProvider.bridaTorWidget
        // The configuration is assigned to BridaTorWidgetConfigHolder.configuration, then its
        // featureEnabled flag is applied to every horse racing widget provider.
        BridaTorWidgetConfiguration(
            BridaTorEndpoints(raceCard.baseUrl, raceCard.elvoNixEndpoint),
            raceCard.nextOffDataRefreshInMinutes,
            raceCard.isFeatureEnabled,
            raceCard.raceCardUri,
        ).also {
            BridaTorWidgetConfigHolder.configuration = it
        }.apply config@{
            // One switcher is used throughout: the loop reads the provider list from
            // WidgetStatusHolder and enables or disables each provider through this switcher.
            SingleWidgetStatusSwitcher(AppContextHolder.getApplicationContext()).let { switcher ->
                WidgetStatusHolder(switcher).apply {
                    for (provider in WidgetStatusHolder.bridaTorProviders) {
                        // this@config is the new configuration, so every provider follows
                        // raceCard.isFeatureEnabled, and false disables them all.
                        switcher.setWidgetEnabled(provider, this@config.featureEnabled)
                    }
                }
            }
        }
    }
}
