package app.callbacks

/**
 * Told whether a geocoding attempt succeeded or failed.
 */
interface Analytics {
    fun logSuccess()

    fun logFailure(e: Exception)
}
