package app.callbacks

/**
 * Told of an error, or of completion without one.
 */
interface ErrorListener {
    fun onError(error: Exception)

    fun onComplete()
}
