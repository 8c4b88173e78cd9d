package event

/**
 * A value posted through LiveData that is handed out once: after the first read it is consumed,
 * so a re-subscribing observer (e.g. after a configuration change) does not act on it again.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the content the first time and null on every later call.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
