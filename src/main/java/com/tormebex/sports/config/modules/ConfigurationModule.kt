package com.tormebex.sports.config.modules

import configmodule.ConfigModuleConfiguration
import configmodule.PinConfigHolder
import appconfig.ConfigProvider

internal class ConfigurationModule : ModuleInstaller {
    override fun install(configProvider: ConfigProvider) {
        // Publishes a default ConfigModuleConfiguration; nothing from configProvider is used.
        ConfigModuleConfiguration().apply {
           PinConfigHolder.configuration = this
        }
    }
}
