/*
 * Plays a uri with android.media.MediaPlayer and reports loading, start, stop and errors to a
 * PlaybackCallback. loadUrl prepares asynchronously. onPrepared, registered on the player at
 * construction, then starts playback and calls play. Each adapter owns one MediaPlayer, which
 * cannot be used again after release.
 */
package app.media

import android.media.AudioAttributes
import android.media.MediaPlayer
import locator.ServiceLocator
import playback.PlaybackCallback
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger

class MediaPlayerAdapter : MediaController, MediaPlayer.OnPreparedListener {

  private var listener: PlaybackCallback = ServiceLocator[PlaybackCallback::class.java]

  private val player = MediaPlayer().apply {
    setAudioAttributes(
      AudioAttributes.Builder()
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()
    )
    setOnPreparedListener(this@MediaPlayerAdapter)
  }

  private var currentUri: String? = null

  override fun loadUrl(uri: String) {
    currentUri = uri
    listener.markLoading(uri)
    try {
      with(player) {
        // reset returns the player to the Idle state, the only state in which setDataSource is
        // allowed, so a second loadUrl works after an earlier one.
        reset()
        setDataSource(uri)
        prepareAsync()
      }
    } catch (ex: IllegalArgumentException) {
      handleError(ex)
    } catch (ex: SecurityException) {
      handleError(ex)
    } catch (ex: IllegalStateException) {
      handleError(ex)
    } catch (ex: IOException) {
      handleError(ex)
    }
  }

  override fun prepare() {
    listener = ServiceLocator[PlaybackCallback::class.java]
  }

  override fun setCallback(listener: PlaybackCallback) {
    this.listener = listener
  }

  private fun handleError(ex: Exception) {
    currentUri?.let {
      Logger.getAnonymousLogger().log(Level.WARNING, "Playing error", ex)
      listener.onError(it)
    }
  }

  override fun setSpeed(speed: Float) {
    player.setVolume(speed, speed)
  }

  /**
   * currentUri is set before prepareAsync, so this check passes for every preparation started by
   * loadUrl.
   */
  override fun onPrepared(mp: MediaPlayer) {
    currentUri?.let {
      mp.start()
      listener.play(it)
    }
  }

  override fun release() {
    player.stop()
    player.release()
  }

  override fun stop() {
    currentUri?.let {
      player.stop()
      listener.markStopped(it)
    }
  }
}
