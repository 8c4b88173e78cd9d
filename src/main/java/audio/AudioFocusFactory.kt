package audio

import android.content.Context
import android.media.AudioManager
import audio.focus.AudioFocusController
import audio.focus.AudioFocusManager

/**
 * Builds the audio focus controller a player asks focus through, on the system's audio manager.
 */
object AudioFocusFactory {
    fun create(context: Context): AudioFocusController =
        AudioFocusController(AudioFocusManager(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager))
}
