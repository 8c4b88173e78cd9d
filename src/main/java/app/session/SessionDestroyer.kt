package app.session

/**
 * Ends the user's session: drops its cookies and cached account data.
 */
interface SessionDestroyer {
    fun destroy()
}
