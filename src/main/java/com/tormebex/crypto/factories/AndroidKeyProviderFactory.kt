/*
 * Opens the platform key store and generates a key pair only when the alias is missing. It then
 * wraps the store, plus any new pair, in a key provider. Key generation is bounded by a timeout,
 * and every failure surfaces as CryptoException.
 */
package com.tormebex.crypto.factories

import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyPairSource
import com.tormebex.crypto.keystore.AndroidKeyStoreKeyProvider
import com.tormebex.crypto.keystore.KeyPairBasedKeyProvider
import com.tormebex.crypto.keystore.KeyPairCreator
import com.tormebex.crypto.keystore.KeyStoreAccess
import com.tormebex.crypto.keystore.KeyStoreKeySource
import com.tormebex.crypto.keystore.PublicKeyFactory
import java.security.KeyPair
import kotlinx.coroutines.withTimeout

class AndroidKeyProviderFactory(
    private val keyStoreWrapperFactory: Converter<String, out KeyStoreAccess>,
    private val keyPairGenerator: KeyPairCreator,
    private val keyFactoryWrapper: PublicKeyFactory
) : KeyPairFactory {

    /**
     * 60000 ms, so generation may take up to 60 seconds.
     */
    private val timeoutMillis: Long = 60000L

    override suspend fun createKeyPair(): KeyPairSource {
        try {
            val keyStore = keyStoreWrapperFactory.convert("AndroidKeyStore")
            keyStore.load()

            // A new key pair is only generated when the alias is not in the key store yet
            val newKeyPair: KeyPair? = if (keyStore.getKey("whAlias") != null) {
                null
            } else {
                // Exceeding the timeout throws TimeoutCancellationException, which the catch below
                // wraps.
                withTimeout(timeoutMillis) {
                    @Suppress("RedundantNullableReturnType")
                    val keyPair: KeyPair? = keyPairGenerator.generateKeyPair()
                    keyPair
                }
            }
            // When the alias already existed, KeyStoreKeySource receives null instead of a
            // pair-based provider.
            return AndroidKeyStoreKeyProvider(
                keyFactoryWrapper, keyStore,
                KeyStoreKeySource(newKeyPair?.let { KeyPairBasedKeyProvider(it) }))
        } catch (keyGeneratorException: Exception) {
            // Any exception, including the timeout, becomes a CryptoException with the original as
            // its cause.
            throw CryptoException("Failed to create key store provider", keyGeneratorException)
        }
    }

    companion object {
        private val LOG = AndroidKeyProviderFactory::class.java.simpleName
    }
}
