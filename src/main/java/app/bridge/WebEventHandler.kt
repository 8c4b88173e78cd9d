package app.bridge

import app.permissions.PendingCall
import payload.NavigationRequest

/** What the main screen tells the sportsbook page over the message bus. */
interface WebEventHandler {
    fun publishBalance()

    fun navigate(navigateTo: NavigationRequest, pendingCall: PendingCall?)

    fun setSidemenuVisible(visible: Boolean)

    /** Runs [scriptEvent] in the page now. */
    fun log(scriptEvent: String)

    /** Keeps [scriptEvent] to run after a login that follows soon. */
    fun registerPending(scriptEvent: String)

    /** Runs the kept script events that have not timed out, and drops all of them. */
    fun expirePending()

    fun onLoggedOut()

    fun notifyReady()
}
