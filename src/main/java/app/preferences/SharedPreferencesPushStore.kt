/*
 * Stores the push-notification consent flag in shared preferences under one key, defaulting to
 * disabled.
 */
package app.preferences

import android.content.SharedPreferences

class SharedPreferencesPushStore(private val preferences: SharedPreferences) : ConsentStore {
    override val pushNotificationsEnabled: Boolean
        get() = preferences.getBoolean("push_notifications_enabled", false)

    override fun setPushNotificationsEnabled(enabled: Boolean) {
        // apply writes to disk asynchronously, but the new value is readable at once.
        preferences.edit().putBoolean("push_notifications_enabled", enabled).apply()
    }

    /**
     * Tells an explicit false apart from a value that was never set.
     */
    override fun hasPushNotificationsSetting(): Boolean {
        return preferences.contains("push_notifications_enabled")
    }
}
