package timestamp

/**
 * Supplies the current time in epoch milliseconds.
 */
interface TimestampSource {
    fun currentTimestamp(): Long
}
