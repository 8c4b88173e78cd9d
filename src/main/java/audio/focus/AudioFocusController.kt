/*
 * Relays Android audio focus changes to an AudioFocusListener. requestFocus installs the caller's
 * listener, asks the AudioFocusPort for focus and stores the request result. abandonFocus swaps
 * back to the ServiceLocator listener before abandoning. onAudioFocusChange skips a repeated value
 * and maps each change to one listener call.
 */
package audio.focus

import android.media.AudioManager
import locator.ServiceLocator

class AudioFocusController(audioManager: AudioFocusManager) :
    AudioFocusHandler, AudioManager.OnAudioFocusChangeListener {
    private val manager: AudioFocusPort = audioManager
    /**
     * Holds the last request result or the last focus change; incoming changes are compared
     * against it.
     */
    private var focusState: Int = 0
    private var listener: AudioFocusListener =
        ServiceLocator.get(AudioFocusListener::class.java)
    private var ducked = false

    override fun requestFocus(audioFocusChangeListener: AudioFocusListener): Boolean {
        this.listener = audioFocusChangeListener
        focusState = manager.requestFocus(this)
        return focusState == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    override fun abandonFocus() {
        this.listener = ServiceLocator.get(AudioFocusListener::class.java)
        manager.abandonFocus(this)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // A change equal to the stored value is ignored, so the listener never sees the same state
        // twice running.
        if (focusState == focusChange)
            return

        focusState = focusChange

        when (focusChange) {

            AudioManager.AUDIOFOCUS_GAIN -> {
                // A gain after a duckable loss only lifts ducking; onGain fires only when not
                // ducked.
                if (ducked) {
                    listener.setDucked(false)
                    ducked = false
                } else {
                    listener.onGain()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                listener.onLoss()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                listener.onTransientLoss()
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                listener.setDucked(true)
                ducked = true
            }
        }
    }
}
