package notificationsettings

/**
 * What the notification opt-in screen asks of its presenter.
 */
interface NotificationSettingsContract {
    fun enableNotifications()

    fun disableNotifications()

    fun trackPrivacyLinkClick()

    fun trackScreenView()

    fun release()
}
