/*
 * Process-wide holder for the TV channel list and the player configuration. Assign configuration
 * before calling requireConfiguration; otherwise the uninitialized-access error is rethrown inside
 * an Exception that names both classes.
 */
package app.tv.config

import com.tormebex.tv.model.Channel
import player.state.PlayerConfiguration

object TvConfiguration {
    var channels: List<Channel> = emptyList()
    lateinit var configuration: PlayerConfiguration

    @JvmStatic
    fun requireConfiguration(): PlayerConfiguration =
            try {
                configuration
            } catch (e: UninitializedPropertyAccessException) {
                throw Exception("Please provide a ${PlayerConfiguration::class.java} configuration to ${TvConfiguration::class.java}", e)
            }
}
