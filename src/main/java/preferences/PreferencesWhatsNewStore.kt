/*
 * Stores the version code on which the what's-new content was shown in shared preferences; reads 0
 * until a version is saved, and writes asynchronously through apply.
 */
package preferences

import android.content.SharedPreferences

class PreferencesWhatsNewStore(
    private val androidSharedPreferences: SharedPreferences
) : WhatsNewStore {

    override val shownVersion: Long
        get() = androidSharedPreferences.getLong("whatsNewShownOnVersion", 0L)

    override fun setShownVersion(versionCode: Long) {
        val editor = androidSharedPreferences.edit()
        editor.putLong("whatsNewShownOnVersion", versionCode)
        editor.apply()
    }
}
