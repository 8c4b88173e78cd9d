package timestamp

/**
 * The device clock's current time in epoch milliseconds.
 */
class CurrentTimestampProvider : TimestampSource {
    override fun currentTimestamp(): Long = System.currentTimeMillis()
}
