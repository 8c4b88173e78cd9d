package logout

import app.logout.LogoutHandler
import auth.logout.LogoutReason

/**
 * Logs the user out for [reason]; [logoutHandler], when given, runs as part of the logout.
 */
interface LogoutStrategy {
    suspend fun logout(logoutHandler: LogoutHandler?, reason: LogoutReason)
}
