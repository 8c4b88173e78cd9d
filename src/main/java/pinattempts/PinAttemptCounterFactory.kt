package pinattempts

import app.pin.PinAttemptCounter
import preferences.WhPreferencesProvider

/**
 * Makes the PIN attempt counter; every counter reads and writes the same stored count.
 */
object PinAttemptCounterFactory {
    @JvmStatic
    fun create(): PinAttemptCounter = PinAttemptCounter(WhPreferencesProvider.whPreferences())
}
