package app.tv.player

import app.player.Player
import app.player.PlayerDelegate
import appcontext.AppContextHolder
import com.google.android.exoplayer2.ExoPlayer
import media.player.HlsMediaSourceCreator

/**
 * Makes the live TV's player: an ExoPlayer on the application context playing HLS sources.
 */
class PlayerFactory {
    fun create(): Player = PlayerDelegate(ExoPlayer.Builder(AppContextHolder.application).build(), HlsMediaSourceCreator())
}
