package player

import app.media.MediaController
import app.media.MediaPlayerAdapter

/**
 * Used when the config names no ExoPlayer: each call builds a player on Android's MediaPlayer.
 */
class FallbackPlayerProvider : PlayerInjector {
    override fun createExoPlayer(): MediaController = MediaPlayerAdapter()
}
