/*
 * Persists a radio's last active URL and playing flag through a PreferencesStore, exposing them as
 * the key and enabled state of a PreferenceEntry; isEnabled returns false when nothing was stored.
 */
package app.preferences2

import app.legacyprefs.PreferencesStore
import app.legacyprefs.SharedPreferencesStore

class RadioPreferenceStore(whPreferences: SharedPreferencesStore) : PreferenceEntry {
    private val preferences: PreferencesStore = whPreferences

    override fun getKey(): String = preferences.getString("radioLastActiveUrl")

    override fun isEnabled(): Boolean = preferences.getBoolean("radioIsPlaying", false)

    override fun setEnabled(enabled: Boolean) {
        preferences.putBoolean("radioIsPlaying", enabled)
    }

    override fun setKey(url: String) {
        preferences.putString("radioLastActiveUrl", url)
    }
}
