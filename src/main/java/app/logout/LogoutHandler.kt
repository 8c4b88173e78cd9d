package app.logout

/**
 * One step of logging the user out.
 */
interface LogoutHandler {
    fun logout()
}
