/*
 * Routes string encryption and decryption to the cryptographer held in the holder's current state,
 * reading that state again on every call.
 */
package com.tormebex.crypto

import app.crypto.CryptoState

class CryptographerEncryptor internal constructor(private val cryptographerStateRepository: SecretHolder) :
    StringCipher {

    @Throws(CryptoException::class)
    override fun encrypt(stringToEncrypt: String): String {
        // Any state other than Initialized, such as Uninitialized before setup, throws
        // CryptoException instead of returning text.
        return when (val state = cryptographerStateRepository.getSecret()) {
            is CryptoState.Initialized -> state.cryptographer.encrypt(stringToEncrypt)
            else -> throw CryptoException("Could not obtain cryptographer instance")
        }
    }

    @Throws(CryptoException::class)
    override fun decrypt(encryptedString: String): String {
        return when (val state = cryptographerStateRepository.getSecret()) {
            is CryptoState.Initialized -> state.cryptographer.decrypt(encryptedString)
            else -> throw CryptoException("Could not obtain cryptographer instance")
        }
    }

}
