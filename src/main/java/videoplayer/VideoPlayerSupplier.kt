package videoplayer

import app.player.Player
import app.tv.player.PlayerFactory
import java.util.function.Supplier

/**
 * A new player from the factory for each channel BettingTvManager starts.
 */
class VideoPlayerSupplier(private val factory: PlayerFactory) : Supplier<Player> {
    override fun get(): Player = factory.create()
}
