/*
 * Builds a cipher for a fixed mode by picking the matching key from the key source and
 * initializing a cipher wrapper with it. Key or init failures reset the key source before an error
 * is raised.
 */
package com.tormebex.crypto

import app.crypto.CipherConfig
import app.crypto.CipherMode
import java.security.InvalidKeyException
import java.security.KeyStoreException
import javax.crypto.Cipher

class KeyedCipherProvider(
    private val keyProvider: KeyPairSource,
    private val cipherWrapper: KeyCipherProvider,
    private val cipherMode: CipherMode
) : CipherProvider {

    override fun provideCipher(): Cipher {
        return try {
            // Encrypt uses the public key and Decrypt uses the private key.
            val key = when (cipherMode) {
                is CipherMode.Encrypt -> keyProvider.getPublicKey()
                is CipherMode.Decrypt -> keyProvider.getPrivateKey()
            }
            cipherWrapper.createCipher(CipherConfig(cipherMode, key))
        } catch (keyException: Exception) {
            // Only CryptoException and InvalidKeyException trigger a reset. A KeyStoreException
            // from the reset replaces the original exception as the cause.
            when (keyException) {
                is CryptoException,
                is InvalidKeyException -> {
                    try {
                        keyProvider.reset()
                    } catch (ksException: KeyStoreException) {
                        throw CryptoException("Could not initialize cipher", ksException)
                    }
                }
            }
            throw CryptoException("Could not initialize cipher", keyException)
        }
    }
}
