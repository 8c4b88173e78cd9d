/*
 * Supplies the public and private keys used to encrypt and decrypt. Each lookup first reads the
 * entry stored under a fixed alias in the key store. If that read fails, it falls back to a
 * separate key pair source. Each attempt is wrapped in Try, and the fallback is chained with
 * recoverWith. A failure that remains is turned into a CryptoException. Reset deletes only the key
 * store entry.
 */
package com.tormebex.crypto.keystore

import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.KeyPairSource
import java.security.Key
import java.security.PublicKey
import app.result.Try
import result.recoverWith

internal class AndroidKeyStoreKeyProvider(private val keyFactoryWrapper: PublicKeyFactory,
                                          private val keyStore: KeyStoreAccess,
                                          keyPairBasedKeyProvider: KeyStoreKeySource) : KeyPairSource {

    /**
     * This must equal the alias KeyGenParameterSpecInitializer uses to generate the pair, or the
     * key store reads always fall through to the fallback.
     */
    private val alias = "whAlias"

    private val keyPairBasedKeyProvider: KeyPairSource = keyPairBasedKeyProvider

    override fun getPublicKey(): PublicKey {
            val fromKeyStore: Try<PublicKey> = try {
                // Any throwable here, including a missing certificate, sends the lookup to the
                // fallback. The key is rebuilt from its encoded bytes through the key factory.
                val key = keyStore.getCertificate(alias).publicKey
                Try.Success(keyFactoryWrapper.createPublicKey(key.algorithm, key.encoded))
            } catch (e: Throwable) {
                Try.Failure(e)
            }
            // Falls back to the key pair based provider when the key store lookup fails
            val resolved = fromKeyStore.recoverWith {
                try {
                    val key = keyPairBasedKeyProvider.publicKey
                    Try.Success(keyFactoryWrapper.createPublicKey(key.algorithm, key.encoded))
                } catch (e: Throwable) {
                    Try.Failure(e)
                }
            }
            // A Failure still present after the fallback becomes the cause of the thrown
            // CryptoException.
            return when (resolved) {
                is Try.Failure -> throw CryptoException("Could not get the key to encrypt", resolved.exception)
                is Try.Success -> resolved.value
            }
        }

    override fun getPrivateKey(): Key {
            val fromKeyStore: Try<Key> = try {
                // The !! turns a null key into an exception, so a missing entry also takes the
                // fallback path.
                Try.Success(keyStore.getKey(alias)!!)
            } catch (e: Throwable) {
                Try.Failure(e)
            }
            // Falls back to the key pair based provider when the key store lookup fails
            val resolved = fromKeyStore.recoverWith {
                try {
                    Try.Success(keyPairBasedKeyProvider.privateKey)
                } catch (e: Throwable) {
                    Try.Failure(e)
                }
            }
            return when (resolved) {
                is Try.Failure -> throw CryptoException("Could not get the key to decrypt", resolved.exception)
                is Try.Success -> resolved.value
            }
        }

    /**
     * The fallback key pair source is not touched, so getPrivateKey and getPublicKey can still
     * succeed through it afterwards.
     */
    override fun reset() {
        keyStore.deleteEntry(alias)
    }
}
