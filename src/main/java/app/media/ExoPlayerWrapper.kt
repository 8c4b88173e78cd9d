package app.media

import com.google.android.exoplayer2.b2_2
import com.google.android.exoplayer2.o_2
import com.google.android.exoplayer2.r0_2
import mediasource.MediaSource

class ExoPlayerWrapper(exoPlayer: r0_2) : PlayerControls {

  private val exoPlayer: o_2 = exoPlayer

  override fun play() {
    exoPlayer.a()
  }

  override fun pause() {
    exoPlayer.Q(true)
  }

  override fun setVolume(speed: Float) {
    exoPlayer.b(speed)
  }

  override fun setMediaSource(mediaSource: MediaSource) {
    exoPlayer.C(mediaSource)
    // Every new source is followed by f() on the same player, so callers never make that call
    // themselves.
    exoPlayer.f()
  }

  /**
   * addListener calls T and setListener calls n, so the two are not interchangeable.
   */
  fun addListener(listener: b2_2.c_2) {
    exoPlayer.T(listener)
  }

  override fun setListener(listener: b2_2.c_2) {
    exoPlayer.n(listener)
  }

  override fun stop() {
    exoPlayer.stop()
  }
}
