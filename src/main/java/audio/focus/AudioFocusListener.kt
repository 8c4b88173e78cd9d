package audio.focus

/**
 * Told how the audio focus of a player changes.
 */
interface AudioFocusListener {
    fun onGain()

    fun onLoss()

    fun onTransientLoss()

    fun setDucked(ducked: Boolean)
}
