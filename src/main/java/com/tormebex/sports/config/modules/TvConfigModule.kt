/*
 * Builds the TV playback settings and publishes them, together with the channel list, through
 * TvConfiguration. Most settings are fixed in code. Only the aspect ratio and the default
 * channel's low-quality stream URI come from the tv section of the configuration.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import com.tormebex.config.model.InterceptAction
import com.tormebex.tv.model.Channel
import app.config.ItemProvider
import app.config.MenuChannelSource
import app.tv.config.TvConfiguration
import tvsettings.TvSettings

class TvConfigModule(channelsProvider: MenuChannelSource) : ModuleInstaller {

    private val channelsProvider: ItemProvider<Channel> = channelsProvider

    override fun install(configProvider: ConfigProvider) {
        val tvSettingsBuilder = TvSettings.Builder()
                .withShowOrHideTvActionTrigger(InterceptAction.BETSLIP_SHOWN.nativeAction)
                .withAspectRatio(configProvider.tv.aspectRatio)
                .withStreamUrlQueryKey("streamUrl")
                .withAutoplay(true)
                .withDefaultChannel(Channel("free-tv-menu",
                        configProvider.tv.lowQualityStreamUri,
                        "free-tv-menu"))
                .withDisplayMode(3)
        // The builder only collects values, and TvSettings is built by reading them back field by
        // field.
        val tvSettings = TvSettings(
                tvSettingsBuilder.showOrHideTvActionTrigger,
                tvSettingsBuilder.aspectRatio,
                tvSettingsBuilder.streamUrlQueryKey,
                tvSettingsBuilder.defaultChannel,
                tvSettingsBuilder.autoplay,
                tvSettingsBuilder.displayMode)
        TvConfiguration.configuration = tvSettings
        // The channel items are read from the provider once, when install runs.
        TvConfiguration.channels = channelsProvider.items
    }
}
