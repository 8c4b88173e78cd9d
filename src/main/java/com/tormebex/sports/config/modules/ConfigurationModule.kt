/*
 * Publishes a default PinConfiguration, built with no arguments and imported under an alias, to
 * PinConfigHolder; configProvider is not read.
 */
package com.tormebex.sports.config.modules

import pinconfig.PinConfiguration as ConfigModuleConfiguration
import pinconfig.PinConfigHolder
import appconfig.ConfigProvider

internal class ConfigurationModule : ModuleInstaller {
    override fun install(configProvider: ConfigProvider) {
        ConfigModuleConfiguration().apply {
           PinConfigHolder.pinConfiguration = this
        }
    }
}
