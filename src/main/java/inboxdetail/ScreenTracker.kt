package inboxdetail

import com.urbanairship.messagecenter.Message

/**
 * The inbox message screen's presenter: which message is shown, its loading and its errors.
 */
interface ScreenTracker {
    fun trackScreen(previousState: String?, nextState: String?)

    fun trackError(state: String?)

    fun trackEvent(state: String?, error: Int?)

    fun trackItemSelected(message: Message, error: Int?)

    fun trackItemToggled(item: Message?, loggedStatus: Boolean)

    fun setDebugMode(isDebug: Boolean)

    fun setUserId(url: String)

    fun setSessionTimeout(timeoutInSeconds: Int)

    fun clearSession()

    fun setTrackingEnabled(enabled: Boolean)
}
