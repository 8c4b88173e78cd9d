package app.preferences2

import app.legacyprefs.PreferencesStore
import app.legacyprefs.SharedPreferencesStore

/**
 * Maps the entry key to the stored last active radio URL and isEnabled to the playing flag.
 */
class RadioPreferenceStore(whPreferences: SharedPreferencesStore) : PreferenceEntry {
    private val preferences: PreferencesStore = whPreferences

    override val key: String get() = preferences.getString("radioLastActiveUrl")

    override var isEnabled: Boolean
        get() = preferences.getBoolean("radioIsPlaying", false)
        set(enabled) {
            preferences.putBoolean("radioIsPlaying", enabled)
        }

    override fun updateKey(url: String) {
        preferences.putString("radioLastActiveUrl", url)
    }
}
