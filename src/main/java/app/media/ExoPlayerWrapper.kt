package app.media

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource

class ExoPlayerWrapper(exoPlayer: ExoPlayer) : PlayerControls {

  private val exoPlayer: ExoPlayer = exoPlayer

  override fun play() {
    // Frees the player; ExoPlayerAdapter.release calls this after stop.
    exoPlayer.release()
  }

  override fun pause() {
    // Starts playback once the prepared source is ready; ExoPlayerAdapter.loadUrl calls this.
    exoPlayer.setPlayWhenReady(true)
  }

  override fun setVolume(speed: Float) {
    exoPlayer.setVolume(speed)
  }

  override fun setMediaSource(mediaSource: MediaSource) {
    exoPlayer.setMediaSource(mediaSource)
    // Every new source is followed by prepare() on the same player, so callers never make that call
    // themselves.
    exoPlayer.prepare()
  }

  /**
   * addListener calls addListener and setListener calls removeListener, so the two are not interchangeable.
   */
  fun addListener(listener: Player.Listener) {
    exoPlayer.addListener(listener)
  }

  override fun setListener(listener: Player.Listener) {
    exoPlayer.removeListener(listener)
  }

  override fun stop() {
    exoPlayer.stop()
  }
}
