package audio.focus

/**
 * Takes the audio focus for a player and reports focus changes to its listener.
 */
interface AudioFocusHandler {
    /** Returns true when the focus was granted. */
    fun requestFocus(audioFocusChangeListener: AudioFocusListener): Boolean

    fun abandonFocus()
}
