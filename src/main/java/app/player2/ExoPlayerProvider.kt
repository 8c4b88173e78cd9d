/*
 * Builds a fresh ExoPlayer from the application context on each call, wraps it, and pairs it with
 * an HLS media source creator behind the media controller interface.
 */
package app.player2

import app.media.ExoPlayerAdapter
import app.media.ExoPlayerWrapper
import app.media.MediaController
import appcontext.AppContextHolder
import com.google.android.exoplayer2.ExoPlayer
import media.player.HlsMediaSourceCreator
import player.PlayerInjector as PlayerProvider

class ExoPlayerProvider : PlayerProvider {
    override fun createExoPlayer(): MediaController {
        val application = AppContextHolder.application
        val builder = ExoPlayer.Builder(application)
        val exoPlayer = ExoPlayerWrapper(builder.build())
        val mediaSourceCreator = HlsMediaSourceCreator()

        return ExoPlayerAdapter(exoPlayer, mediaSourceCreator)
    }
}
