/*
 * Verifies an entered PIN against the stored hash, counts failed attempts and locks once the limit
 * is reached. The limit is checked first, so a locked state returns Locked without loading or
 * hashing. After each failure the counter is incremented and then rechecked, so the attempt that
 * reaches the limit returns Locked itself.
 */
package app.loader2

import app.pin.PinAttemptCounter
import app.pin.PinLoginRepository
import app.result.Try
import content.LoadedContent
import app.hash.HasherFactory

class PinLoginHandler(
    private val pinLoginRepository: PinLoginRepository,
    private val pinAttemptsCounterRepository: PinAttemptCounter,
    private val maxPinVerificationsReachedCheck: MaxPinAttemptsCheck,
    private val hasher: HasherFactory,
) : Loader {
    override fun load(pinValue: String): LoadedContent {
        if (maxPinVerificationsReachedCheck.isValid()) {
            return LoadedContent.Locked
        }
        // A failed load returns Error and does not count as an attempt.
        return when (val existing = pinLoginRepository.loadPin()) {
            is Try.Failure -> LoadedContent.Error
            is Try.Success -> existing.value.let {
                try {
                    if (it == hasher.hash(pinValue)) {
                        // A match resets the counter, so earlier failures no longer count toward
                        // the limit.
                        pinAttemptsCounterRepository.clearAttempts()
                        LoadedContent.Correct
                    } else {
                        pinAttemptsCounterRepository.incrementAttempts()
                        if (maxPinVerificationsReachedCheck.isValid()) LoadedContent.Locked else LoadedContent.Incorrect
                    }
                } catch (e: Exception) {
                    // A hashing exception is treated as a wrong PIN and counts toward the lockout.
                    pinAttemptsCounterRepository.incrementAttempts()
                    if (maxPinVerificationsReachedCheck.isValid()) LoadedContent.Locked else LoadedContent.Incorrect
                }
            }
        }
    }
}
