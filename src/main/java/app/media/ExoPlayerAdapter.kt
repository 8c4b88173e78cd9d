/*
 * Adapts an ExoPlayer wrapper to MediaController and reports player events to a PlaybackCallback
 * for the last loaded uri. loadUrl gives the wrapper a new source built from the uri. The wrapper
 * prepares each new source, and its pause sets play-when-ready, so playback starts by itself.
 * Readiness, buffering and errors then arrive through the Player.Listener methods, and they are
 * dropped until loadUrl has set currentUri.
 */
package app.media

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import locator.ServiceLocator
import media.player.HlsMediaSourceCreator
import provider.ActionProvider
import com.google.android.exoplayer2.source.MediaSource
import playback.PlaybackCallback

class ExoPlayerAdapter(
  player: ExoPlayerWrapper,
  mediaSourceFactory: HlsMediaSourceCreator,
) : MediaController, Player.Listener {

  private var currentUri: String? = null
  private val exoPlayer: PlayerControls = player
  private val mediaSourceFactory: ActionProvider<String, MediaSource> = mediaSourceFactory
  /**
   * Taken from ServiceLocator at construction. A later prepare call fetches it again, which
   * replaces any callback given earlier through setCallback.
   */
  private var listener: PlaybackCallback = ServiceLocator[PlaybackCallback::class.java]

  init {
    // Registers this adapter so onPlayerError and onPlaybackStateChanged receive player events.
    player.addListener(this)
  }

  override fun loadUrl(uri: String) {
    listener.markLoading(uri)
    currentUri = uri
    val mediaSource = mediaSourceFactory.create(uri)
    exoPlayer.setMediaSource(mediaSource)
    exoPlayer.pause()
  }

  override fun prepare() {
    listener = ServiceLocator[PlaybackCallback::class.java]
  }

  override fun onPlayerError(e: PlaybackException) {
    currentUri?.let {
      listener.onError(it)
    }
  }

  /**
   * Only the ready and buffering states reach the callback; every other state is ignored.
   */
  override fun onPlaybackStateChanged(state: Int) {
    currentUri?.let {
      when (state) {
        // ready
        3 -> listener.play(it)
        // buffering
        2 -> listener.markLoading(it)
      }
    }
  }

  override fun setCallback(listener: PlaybackCallback) {
    this.listener = listener
  }

  override fun setSpeed(speed: Float) {
    exoPlayer.setVolume(speed)
  }

  /**
   * Stops the player, removes this adapter as a listener through the wrapper's setListener, then
   * frees the player through the wrapper's play.
   */
  override fun release() {
    exoPlayer.stop()
    exoPlayer.setListener(this)
    exoPlayer.play()
  }

  override fun stop() {
    // The player is always stopped, but markStopped is sent only after a uri has been loaded.
    exoPlayer.stop()
    currentUri?.let {
      listener.markStopped(it)
    }
  }
}
