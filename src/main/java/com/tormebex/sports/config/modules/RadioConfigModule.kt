/*
 * Turns the radio section of the configuration into a RadioConfiguration and picks the player
 * implementation. Each configured station passes through a RadioStationBuilder and is then built
 * into a RadioStation. The station list and notification settings go through a
 * RadioConfigurationBuilder, and the result is published through DefaultAppConfig. install also
 * stores a task-removed callback built from the cold-boot flag and the login status, and finally
 * assigns PlayerInjectorHolder.
 */
package com.tormebex.sports.config.modules

import appconfig.ConfigProvider
import com.tormebex.config.model.Radio
import com.tormebex.util.injectors.AppColdBootStatusInjector
import lifecycle.EnabledFlag
import lifecycle.SettableFlag as Flag
import lifecycle.SettableFlag
import app.auth.state.LoginStatusHolder
import app.player2.ExoPlayerProvider
import player.FallbackPlayerProvider
import player.OnTaskRemovedHolder
import player.PlayerInjector
import player.PlayerInjectorHolder
import app.radio2.RadioConfiguration
import app.radio2.RadioStation
import app.defaults.DefaultAppConfig
import taskremoval.AppTaskRemovedCallback

class RadioConfigModule(appBackgroundedStatus: SettableFlag) : ModuleInstaller {

    private val appBackgroundedStatus: Flag = appBackgroundedStatus

    override fun install(configProvider: ConfigProvider) {
        val radioConfigurationBuilder = RadioConfiguration.RadioConfigurationBuilder()
        val configurationRadio = configProvider.radio

        // An empty station list gives an empty list. The button drawable is taken straight from
        // the source entry, not from the builder.
        val radioStations = configurationRadio.stations.map {
            val stationBuilder = RadioStation.RadioStationBuilder()
                    .withIconUrl(it.iconUrl)
                    .withPictureUrl(it.pictureUrl)
                    .withStationTitle(it.title)
                    .withStreamUrl(it.streamUrl)
                    .withAutoScrollText(it.autoScrollText)
                    .withBetText(it.betText)
                    .withBetUrl(it.betUrl)
                    .withBannerDrawable(it.bannerDrawable)
            RadioStation(
                    stationBuilder.iconUrl,
                    stationBuilder.pictureUrl,
                    stationBuilder.title,
                    stationBuilder.streamUrl,
                    stationBuilder.autoScrollText,
                    stationBuilder.betText,
                    stationBuilder.betUrl,
                    stationBuilder.bannerDrawable,
                    it.buttonDrawable,
                    0)
        }

        // Missing notification icons become empty strings instead of null.
        radioConfigurationBuilder.withRadioStations(radioStations)
                .withMaxRetryAttempts(configurationRadio.maxRetryAttempts)
                .withNotificationIcon(configurationRadio.notificationIcon ?: "")
                .withSmallNotificationIcon(configurationRadio.smallNotificationIcon ?: "")

        val configuration = RadioConfiguration(
                radioConfigurationBuilder.notificationIcon,
                radioConfigurationBuilder.radioStations,
                radioConfigurationBuilder.maxRetryAttempts,
                radioConfigurationBuilder.smallNotificationIcon)

        // A value of a type other than EnabledFlag throws ClassCastException here.
        val appInFocusFlag = AppColdBootStatusInjector.booleanAppColdBootStatus.value as EnabledFlag
        val onTaskRemovedCallback = AppTaskRemovedCallback(
                appInFocusFlag,
                LoginStatusHolder.loginStatus
        )

        DefaultAppConfig.config = configuration
        OnTaskRemovedHolder.callback = onTaskRemovedCallback

        // A null player type makes the safe call yield null, which falls to the else branch. Any
        // name other than the ExoPlayer one does the same, so only an explicit EXO_PLAYER setting
        // selects ExoPlayerProvider.
        val playerInjector: PlayerInjector = when (configProvider.radio.playerType?.getName()) {
            Radio.PlayerType.EXO_PLAYER.getName() -> ExoPlayerProvider()
            else -> FallbackPlayerProvider()
        }

        PlayerInjectorHolder.injector = playerInjector
    }
}
