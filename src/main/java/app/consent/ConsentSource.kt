package app.consent

/**
 * Reads and updates the user's push notifications consent, telling the observers of changes.
 */
interface ConsentSource {
    fun addObserver(observer: ConsentListener)

    /**
     * Null while the user has not chosen yet.
     */
    fun readConsent(): Boolean?

    fun updateConsent(isAllowed: Boolean)
}
