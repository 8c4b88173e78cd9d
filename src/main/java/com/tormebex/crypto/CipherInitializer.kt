/*
 * Initializes the single wrapped Cipher for the requested mode and key, and returns that same
 * instance on every call.
 */
package com.tormebex.crypto

import app.crypto.CipherConfig
import java.security.InvalidKeyException
import javax.crypto.Cipher

internal class CipherInitializer(private val cipher: Cipher) : KeyCipherProvider {
    @Throws(InvalidKeyException::class)
    override fun createCipher(cipherArgs: CipherConfig): Cipher {
        cipher.init(cipherArgs.mode.opMode, cipherArgs.key)
        return cipher
    }

}
