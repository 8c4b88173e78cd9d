/*
 * Records that the PIN setup prompt should no longer be shown by storing false under its flag key.
 */
package app.pin

import app.legacyprefs.PreferencesStore
import app.legacyprefs.SharedPreferencesStore

class PinSetupPromptStorage(whPreferences: SharedPreferencesStore) : PinSetupStorage {
    private val preferences: PreferencesStore = whPreferences
    override fun disablePinSetupPrompt() {
        preferences.putBoolean(KEY_SHOULD_REQUEST_PIN_SETUP, false)
    }

    private companion object {
        private const val KEY_SHOULD_REQUEST_PIN_SETUP = "shouldRequestPinSetup"
    }
}
