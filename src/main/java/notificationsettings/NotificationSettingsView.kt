package notificationsettings

/**
 * The notification opt-in screen, told when the user's choice is stored.
 */
interface NotificationSettingsView {
    fun completeSetup()
}
