package audio.focus

import android.media.AudioManager

/**
 * Requests and gives up the system's audio focus.
 */
interface AudioFocusPort {
    /** Returns the AudioManager result code, such as AUDIOFOCUS_REQUEST_GRANTED. */
    fun requestFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener): Int

    fun abandonFocus(focusChangeListener: AudioManager.OnAudioFocusChangeListener)
}
