package inbox.analytics

/**
 * Analytics of the notification opt-in screen.
 */
interface NotificationSettingsAnalytics {
    fun trackScreenOpened()

    fun trackAcceptTapped()

    fun trackScreenClosed()

    fun trackDeniedTapped()

    /** Not reported by the app's tracker. */
    fun trackPrivacyLinkClick() {}
}
