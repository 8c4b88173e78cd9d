/*
 * Publishes two tab bar configurations. The module configuration holds the base URL and the view
 * config endpoint from the tabBar section. The view configuration is built from the fixed tab
 * list, a first argument of 0 and the home hash-change action.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import app.exposed.ExposedActions
import app.config.TabBarConfig
import tabbar.TabBarModuleConfiguration
import tabbar.TabBarViewConfiguration
import tabbarstate.TabBarModuleConfigurationHolder
import tabbarstate.TabBarViewConfigurationHolder

class TabBarConfigModule : ModuleInstaller {
    override fun install(configProvider: ConfigProvider) {
        val tabBarConfig = configProvider.tabBar
        // The tabs shown are fixed in the app, not taken from the remote configuration.
        val tabBarViewConfiguration = TabBarViewConfiguration(
                0,
                listOf(
                        TabBarConfig.sportsTab,
                        TabBarConfig.betslipTab,
                        TabBarConfig.myBetsTab,
                        TabBarConfig.vegasTab,
                        TabBarConfig.rouletteTab
                ),
                ExposedActions.hashChangeHome
        )
        // Only these two fields of the tabBar section are used here.
        TabBarModuleConfigurationHolder.configuration =
                TabBarModuleConfiguration(
                        tabBarConfig.baseUrl,
                        tabBarConfig.viewConfigEndpoint
                )
        TabBarViewConfigurationHolder.viewConfiguration = tabBarViewConfiguration
    }
}
