package livetvconfig

import app.tv.config.TvConfiguration
import player.state.PlayerConfiguration

/**
 * The live TV settings that TvConfigModule installed.
 */
object LiveTvConfigInjector {
    @JvmStatic
    fun get(): PlayerConfiguration = TvConfiguration.requireConfiguration()
}
