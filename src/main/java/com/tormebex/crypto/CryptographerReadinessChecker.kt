/*
 * Reports whether the shared holder currently contains an Initialized state, without starting any
 * initialization.
 */
package com.tormebex.crypto

import app.crypto.CryptoState

class CryptographerReadinessChecker(
    private val cryptographerStateRepository: SecretHolder
) : KeyAvailability {

    override fun isAvailable(): Boolean {
        return cryptographerStateRepository.getSecret() is CryptoState.Initialized
    }

}
