/*
 * Copies the peltedor section of the configuration into a PeltedorConfiguration and stores it in
 * PeltedorConfigurationHolder. A missing segments map is replaced with an empty map, and a missing
 * story URL block list with an empty list.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import app.peltedor.config.PeltedorConfiguration
import app.peltedor.config.PeltedorConfigurationHolder

class PeltedorConfigModule : ModuleInstaller {
    override fun install(configProvider: ConfigProvider) {
        val peltedorConfig = configProvider.peltedor
        PeltedorConfigurationHolder.peltedorConfiguration =
            PeltedorConfiguration(
                peltedorSegments = peltedorConfig.peltedorSegments ?: emptyMap(),
                storyUrlsBlockList = peltedorConfig.storyUrlsBlockList ?: emptyList(),
                featureEnabled = peltedorConfig.featureEnabled
            )
    }
}
