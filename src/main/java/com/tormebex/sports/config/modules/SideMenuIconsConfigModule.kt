/*
 * Publishes side menu icon settings: base URL and file extension from application settings, plus a
 * deep link authorization mapper.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import deeplink.AuthorizationRequiredMapperProvider
import sidemenu.SideMenuIconsConfiguration
import sidemenuicons.SideMenuIconsConfigHolder

internal class SideMenuIconsConfigModule: ModuleInstaller {
    override fun install(configProvider: ConfigProvider) {
        val appConfig = configProvider.applicationSettings
        // apply assigns the instance to the holder, and its returned value is discarded.
        SideMenuIconsConfiguration(
            appConfig.sideMenuIconsBaseUrl,
            appConfig.sideMenuIconsExtension,
            AuthorizationRequiredMapperProvider.provide(),
        ).apply {
            SideMenuIconsConfigHolder.configuration = this
        }
    }
}
