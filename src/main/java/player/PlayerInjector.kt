package player

import app.media.MediaController

/**
 * Builds the media player the radio plays through.
 */
interface PlayerInjector {
    fun createExoPlayer(): MediaController
}
