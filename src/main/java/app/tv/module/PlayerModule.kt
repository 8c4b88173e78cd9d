package app.tv.module

import observable.BettingTvObservable

/**
 * The live TV player's shared state: the player publishes what it plays here.
 */
object PlayerModule {
    @JvmStatic
    val sportsIdUpdater = BettingTvObservable()
}
