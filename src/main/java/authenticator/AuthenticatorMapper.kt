package authenticator

import bitwise.BitwiseChecker

/** The allowed-authenticators mask of a biometric prompt from the configured type ids. */
object AuthenticatorMapper {
    fun toAuthenticators(typeIds: List<Int>): Int = BitwiseChecker().combine(typeIds)
}
