package lifecycle2

/**
 * Measures how long the app stayed in the background.
 */
interface TimeCounter {
    fun elapsedSeconds(): Long

    fun markBackgrounded()

    fun markForegrounded()
}
