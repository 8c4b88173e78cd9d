/*
 * LogoutHandler whose logout simply delegates to SessionDestroyer.destroy and returns its result.
 */
package app.session2

import app.logout.LogoutHandler
import app.session.SessionDestroyer

class SessionTerminator(private val sessionDestroyer: SessionDestroyer) : LogoutHandler {

    override fun logout() = sessionDestroyer.destroy()
}
