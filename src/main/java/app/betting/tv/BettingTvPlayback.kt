package app.betting.tv

import audio.focus.AudioFocusListener
import betting.tv.BettingTvPresenter
import com.tormebex.tv.model.Channel

/**
 * One live TV player: plays a channel, keeps the player's position (1 fullscreen, 2 docked, 3 and
 * 4 locked to landscape) and follows the audio focus.
 */
interface BettingTvPlayback : AudioFocusListener {
    fun start(playbackListener: BettingTvPresenter, channel: Channel)

    fun play()

    fun pause()

    fun mute()

    fun unmute()

    /** Stores the player's position. */
    fun seekTo(volume: Int)

    fun resume()

    fun isCurrentChannel(channel: Channel): Boolean

    fun closePlayer()

    fun getCurrentPosition(): Int

    fun release()

    fun hasPlayer(): Boolean

    override fun onGain() = play()

    override fun onLoss() = pause()

    override fun onTransientLoss() = pause()
}
