package app.consent

/**
 * Told when the user's push notifications consent changes.
 */
interface ConsentListener {
    fun onConsentChanged(isAllowed: Boolean)
}
