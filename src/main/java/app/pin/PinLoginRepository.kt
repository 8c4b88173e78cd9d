package app.pin

import app.result.Try

/**
 * Keeps the user's PIN (or what stands for it).
 */
interface PinLoginRepository {
    fun savePin(pin: String): Try<Unit>

    fun loadPin(): Try<String>

    fun clearPin()
}
