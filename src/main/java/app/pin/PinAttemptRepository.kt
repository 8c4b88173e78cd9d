package app.pin

/**
 * Counts failed PIN attempts.
 */
interface PinAttemptRepository {
    fun clearAttempts()

    fun incrementAttempts(): Int

    fun getAttempts(): Int
}
