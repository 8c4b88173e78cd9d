package applifecycle

/**
 * Told each time the app has gone to the background.
 */
interface LogoutListener {
    fun onAppBackgrounded()
}
