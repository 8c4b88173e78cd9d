package oauth

import android.content.Context
import android.preference.PreferenceManager
import app.preferences.SharedPreferencesPushStore

/**
 * The OAuth settings of the running app, set once by the config modules at start-up; reading it
 * before then fails.
 */
object AppConfigHolder {
    lateinit var configuration: OAuthConfiguration

    /** The push settings kept in the app's default shared preferences. */
    @JvmStatic
    fun getSharedPreferencesPersistence(context: Context) =
        SharedPreferencesPushStore(PreferenceManager.getDefaultSharedPreferences(context))
}
