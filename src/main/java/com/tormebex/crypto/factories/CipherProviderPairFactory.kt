/*
 * Builds an encrypt provider and a decrypt provider for one key source and combines them into a
 * CipherBasedCryptographer.
 */
package com.tormebex.crypto.factories

import com.tormebex.crypto.CipherProvider
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyPairSource
import com.tormebex.crypto.keystore.CipherBasedCryptographer
import app.crypto.CipherMode
import app.crypto.CryptoConfig

class CipherProviderPairFactory(
    private val cipherProviderFactory: Converter<CryptoConfig, CipherProvider>
) : Converter<KeyPairSource, CipherBasedCryptographer> {
    override fun convert(fromObject: KeyPairSource): CipherBasedCryptographer {
        try {
            val encryptionCipher =
                cipherProviderFactory.convert(CryptoConfig(fromObject, CipherMode.Encrypt))
            val decryptionCipher =
                cipherProviderFactory.convert(CryptoConfig(fromObject, CipherMode.Decrypt))

            // Both ciphers are initialized once up front, so key problems fail here rather than on
            // first use. The ciphers returned by these calls are discarded.
            encryptionCipher.provideCipher()
            decryptionCipher.provideCipher()

            return CipherBasedCryptographer(encryptionCipher, decryptionCipher)

        } catch (ex: Exception) {
            // A CryptoException becomes an IllegalStateException; any other exception is rethrown
            // unchanged.
            when (ex) {
                is CryptoException -> {
                    throw IllegalStateException("Failure initializing the keystore", ex)
                }
                else -> {
                }
            }
            throw ex
        }
    }

}
