package app.timing

/**
 * When the next periodic geolocation check is due, in epoch milliseconds.
 */
interface TimestampProvider {
    val nextAttemptTime: Long
}
