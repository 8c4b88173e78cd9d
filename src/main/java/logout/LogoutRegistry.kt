package logout

import app.logout.LogoutHandler

/**
 * The logout steps that every logout runs, registered by the config modules at start.
 */
object LogoutRegistry {
    val handlers = mutableListOf<LogoutHandler>()

    fun addHandlers(newHandlers: Array<LogoutHandler>) {
        handlers.addAll(newHandlers)
    }
}
