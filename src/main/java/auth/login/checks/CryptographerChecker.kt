/*
 * Reports whether the cryptographer is ready by reading the delegate's availability on every
 * access, so the answer is never cached.
 */
package auth.login.checks

import com.tormebex.crypto.CryptographerReadinessChecker
import com.tormebex.crypto.KeyAvailability

internal class CryptographerChecker(cryptographerCheckerDelegate: CryptographerReadinessChecker) :
    CryptographerCheck {
    private val cryptographerCheckerDelegate: KeyAvailability = cryptographerCheckerDelegate

    override val isCryptographerAvailable: Boolean
        get() = cryptographerCheckerDelegate.isAvailable
}
