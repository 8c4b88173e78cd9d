/*
 * Plays one betting-TV channel at a time. start takes a player from the supplier, attaches this
 * manager and the presenter as listeners, sets the volume from the audio-focus request, loads the
 * channel's stream URL, publishes Playing and hands the player to the view connector. The player
 * and current channel are shared state that play, pause, mute, resume and the other control
 * methods read, and they do nothing before start or after release. ExoPlayer callbacks come back
 * here and become buffering, cleared or connection-issue overlays, and release undoes start and
 * publishes Idle.
 */
package app.betting.tv

import app.player.Player
import audio.focus.AudioFocusController
import audio.focus.AudioFocusHandler
import audio.focus.AudioFocusListener
import betting.tv.BettingTvPresenter
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.tormebex.tv.model.Channel
import java.util.Objects
import java.util.function.Supplier
import observable.BettingTvObservable
import observable.Observable
import player.state.PlaybackState
import videoplayer.VideoPlayerSupplier

internal class BettingTvManager(
        videoPlayerSupplier: VideoPlayerSupplier,
        private val videoPlayerViewConnector: VideoPlayerViewConnector,
        bettingTvObservable: BettingTvObservable,
        audioFocusChangeManager: AudioFocusController
) : BettingTvPlayback, AudioFocusListener, com.google.android.exoplayer2.Player.Listener {

    /**
     * The injected objects are kept only through the interfaces this class calls:
     * Supplier<Player>, Observable<PlaybackState> and AudioFocusHandler.
     */
    private val playerSupplier: Supplier<Player> = videoPlayerSupplier
    private val bettingTvObservable: Observable<PlaybackState> = bettingTvObservable
    private val audioFocusChangeManager: AudioFocusHandler = audioFocusChangeManager

    /**
     * start sets these two together and release clears them together; a null player makes
     * hasPlayer false.
     */
    private var player: Player? = null
    private var currentChannel: Channel? = null

    override fun start(playbackListener: BettingTvPresenter, channel: Channel) {
        currentChannel = channel
        player = playerSupplier.get().also {
            // Listeners go on before setSource, so callbacks caused by loading the source already
            // find them.
            it.addListener(this)
            it.setListener(playbackListener)
            // Full volume only when the focus request is granted; otherwise the stream starts
            // silent at 0.
            it.setVolume(if (audioFocusChangeManager.requestFocus(this)) 1f else 0f)
            it.setSource(channel.streamUrl)
            bettingTvObservable.setValue(PlaybackState.Playing(channel))
            videoPlayerViewConnector.setVideoPlayer(it)
        }
    }

    override fun play() {
        ifPlayerAvailable { activePlayer ->
            activePlayer.playWhenReady = true
        }
    }

    override fun pause() {
        ifPlayerAvailable { activePlayer ->
            activePlayer.playWhenReady = false
        }
    }

    override fun mute() {
        ifPlayerAvailable { activePlayer ->
            activePlayer.setVolume(0f)
        }
    }

    override fun unmute() {
        ifPlayerAvailable { activePlayer ->
            activePlayer.setVolume(1f)
        }
    }

    override fun seekTo(volume: Int) {
        player?.setVolume(volume)
    }

    override fun resume() {
        ifPlayerAvailable {
            // Clears the overlays, then sets the stored channel's URL as the source again rather
            // than only toggling playWhenReady.
            videoPlayerViewConnector.removeOverlayViews()
            currentChannel?.let { channel ->
                player?.setSource(channel.streamUrl)
            }
        }
    }

    // Playback states: 2 while buffering, 3 once ready.
    override fun onPlaybackStateChanged(state: Int) {
        videoPlayerViewConnector.apply {
            when (state) {
                2 -> showBuffering()
                3 -> clearOverlay()
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Objects.toString(error)
        // Only the cause is examined; a null cause or any other type leaves playback and overlays
        // unchanged.
        error.cause?.let {
            when (it) {
                is BehindLiveWindowException -> {
                    // When playback falls behind the live window, setting the same stream URL
                    // again is the recovery.
                    currentChannel?.let { channel ->
                        player?.setSource(channel.streamUrl)
                    }
                }
                is HttpDataSource.HttpDataSourceException -> videoPlayerViewConnector.showConnectionIssueOverlay()
            }
        }
    }

    /**
     * With no player, ifPlayerAvailable yields null and the == true test turns that into false;
     * otherwise the channel is compared with currentChannel.
     */
    override fun isCurrentChannel(channel: Channel): Boolean =
            ifPlayerAvailable { currentChannel == channel } == true

    override fun closePlayer() {
        ifPlayerAvailable { videoPlayerViewConnector.close() }
    }

    /**
     * Throws NullPointerException unless start has run and release has not; callers can check
     * hasPlayer first.
     */
    override fun getCurrentPosition(): Int = player!!.getState()

    override fun setDucked(ducked: Boolean) {
        // Ducking sets 0.15 and un-ducking sets 1 outright, replacing whatever start, mute or
        // unmute had set.
        player?.setVolume(if (ducked) 0.15f else 1f)
    }

    override fun release() {
        ifPlayerAvailable { activePlayer ->
            activePlayer.removeListener(this)
            activePlayer.setListener(null)
            activePlayer.stop()
            activePlayer.release()
            player = null
            currentChannel = null
            bettingTvObservable.setValue(PlaybackState.Idle)
        }
        // Focus is abandoned even when there was no player to tear down.
        audioFocusChangeManager.abandonFocus()
    }

    override fun hasPlayer(): Boolean = player != null

    /**
     * Returns the block's result, or null when there is no player; the !! comes right after the
     * hasPlayer check.
     */
    private fun <T> ifPlayerAvailable(block: (Player) -> T): T? = if (hasPlayer()) block.invoke(player!!) else null
}
