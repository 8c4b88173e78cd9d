package preferences

import androidx.preference.PreferenceManager
import app.legacyprefs.SharedPreferencesStore
import appcontext.AppContextHolder
import json.Json

/**
 * The app's default shared preferences behind one [SharedPreferencesStore], built on first use.
 */
object WhPreferencesProvider {
    private val store by lazy {
        SharedPreferencesStore(
            PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context),
            Json.jsonMapper()
        )
    }

    @JvmStatic
    fun whPreferences(): SharedPreferencesStore = store
}
