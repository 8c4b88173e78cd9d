/*
 * Adapts AudioManager to AudioFocusPort. It requests permanent AUDIOFOCUS_GAIN on the music
 * stream, returns the raw request result and abandons focus for the same listener.
 */
package audio.focus

import android.media.AudioManager

class AudioFocusManager(private val audioManager: AudioManager) : AudioFocusPort {

    override fun requestFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener): Int =
        audioManager.requestAudioFocus(
            focusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )

    override fun abandonFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener) {
        audioManager.abandonAudioFocus(focusChangeListener)
    }
}
