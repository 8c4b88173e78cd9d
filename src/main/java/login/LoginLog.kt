package login

/**
 * The log tag of the login handlers.
 */
object LoginLog {
    const val TAG = "Login"
}
