/*
 * Creates a KeyedCipherProvider for the config's key source and mode, backed by a cipher wrapper
 * for an RSA PKCS#1 transformation from the injected factory.
 */
package com.tormebex.crypto.factories

import com.tormebex.crypto.CipherProvider
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyCipherProvider
import com.tormebex.crypto.KeyedCipherProvider
import app.crypto.CryptoConfig
import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

class RsaCipherProviderFactory(private val cipherWrapperFactory: Converter<String, KeyCipherProvider>) :
    Converter<CryptoConfig, CipherProvider> {
    private val transformation = "RSA/NONE/PKCS1Padding"

    override fun convert(fromObject: CryptoConfig): CipherProvider {
        try {
            // With CipherFactory injected, each call yields a new Cipher, so the encrypt and
            // decrypt providers don't share one.
            val cipherWrapper = cipherWrapperFactory.convert(transformation)
            return KeyedCipherProvider(fromObject.keyProvider, cipherWrapper, fromObject.cipherMode)
        } catch (cipherException: Exception) {
            // Missing algorithm or padding support becomes a CryptoException; other failures
            // propagate unchanged.
            when (cipherException) {
                is NoSuchAlgorithmException,
                is NoSuchPaddingException -> {
                    throw CryptoException("Failure initializing the Cipher", cipherException)
                }
                else -> {
                    throw cipherException
                }
            }
        }
    }

}
