package token

/**
 * Reads the expiry of a queue token, in epoch seconds; null when the token holds none.
 */
interface TokenDecoderContract {
    fun decodeExpirationDate(token: String): Long?
}
