package livetvinjection

import app.tv.module.PlayerModule
import observable.BettingTvObservable

/**
 * The live TV's playback state, the one the player publishes to.
 */
object LiveTvStateHolder {
    @JvmStatic
    val liveTvState: BettingTvObservable
        get() = PlayerModule.sportsIdUpdater
}
