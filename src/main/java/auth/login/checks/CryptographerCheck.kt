package auth.login.checks

/**
 * Tells whether the cryptographer that secure login preferences need is ready.
 */
internal interface CryptographerCheck {
    val isCryptographerAvailable: Boolean
}
