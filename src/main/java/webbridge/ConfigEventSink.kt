package webbridge

/**
 * Publishes an app event by its action name.
 */
interface ConfigEventSink {
    fun publish(action: String)
}
