/*
 * Builds a string cipher from a freshly created key pair source and reports it as an initialized
 * crypto state. If creating the key pair or the cipher fails with a crypto or illegal-state error,
 * it reports an uninitialized state instead.
 */
package com.tormebex.crypto.keystore

import app.crypto.CryptoState
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyPairSource
import com.tormebex.crypto.SecretSource
import com.tormebex.crypto.StringCipher
import com.tormebex.crypto.factories.AndroidKeyProviderFactory
import com.tormebex.crypto.factories.Converter
import com.tormebex.crypto.factories.CipherProviderPairFactory
import com.tormebex.crypto.factories.KeyPairFactory

class AndroidKeyStoreBasedCryptographerInitializer(
            keyProviderFactory: AndroidKeyProviderFactory,
            cryptographerFactory: CipherProviderPairFactory) : SecretSource {

    /**
     * The constructor argument is stored under its narrower KeyPairFactory type, and only
     * createKeyPair is used.
     */
    private val keyProviderFactory: KeyPairFactory = keyProviderFactory

    private val cryptographerFactory: Converter<KeyPairSource, out StringCipher> = cryptographerFactory

    override suspend fun fetchSecret(): CryptoState = try {
        val keyPairProvider = keyProviderFactory.createKeyPair()
        CryptoState.Initialized(cryptographerFactory.convert(keyPairProvider))
    } catch (e: Exception) {
        // Only CryptoException and IllegalStateException mean "no usable setup" and give
        // Uninitialized; every other exception is rethrown to the caller.
        when (e) {
            is CryptoException,
            is IllegalStateException -> CryptoState.Uninitialized
            else -> throw e
        }
    }
}
