/*
 * Keeps a PIN attempt count in preferences that is read, raised by one, or removed.
 */
package app.pin

import app.legacyprefs.PreferencesStore
import app.legacyprefs.SharedPreferencesStore

class PinAttemptCounter(whPreferences: SharedPreferencesStore) : PinAttemptRepository {
    private val preferences: PreferencesStore = whPreferences

    override fun clearAttempts() {
        preferences.remove(KEY_PIN_ATTEMPTS)
    }

    override fun incrementAttempts(): Int {
        // Reads the count, adds one, then stores and returns it, so a stored 2 becomes 3 and 3 is
        // returned.
        return (getAttempts() + 1).also {
            preferences.putInt(it, KEY_PIN_ATTEMPTS)
        }
    }

    override fun getAttempts(): Int {
        return preferences.getInt(KEY_PIN_ATTEMPTS)
    }

    private companion object {
        private const val KEY_PIN_ATTEMPTS = "keyPinAttempts"
    }
}
