package app.preferences

/**
 * Stores the user's push notifications choice.
 */
interface ConsentStore {
    val pushNotificationsEnabled: Boolean

    fun setPushNotificationsEnabled(enabled: Boolean)

    fun hasPushNotificationsSetting(): Boolean
}
