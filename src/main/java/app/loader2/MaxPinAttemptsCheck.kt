/*
 * Reports true once the stored attempt count reaches maxAttempts; with a limit of 3, counts of 3
 * and above are true.
 */
package app.loader2

import app.pin.PinAttemptCounter
import validation.Validator

class MaxPinAttemptsCheck(private val pinAttemptsCounterRepository: PinAttemptCounter, private val maxAttempts: Int) : Validator {
    override fun isValid(): Boolean = pinAttemptsCounterRepository.getAttempts() >= maxAttempts
}
