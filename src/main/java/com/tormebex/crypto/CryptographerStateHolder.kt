/*
 * Keeps the current CryptoState in one field, which starts as Uninitialized until setSecret
 * replaces it.
 */
package com.tormebex.crypto

import app.crypto.CryptoState

class CryptographerStateHolder : SecretHolder {

    private var state: CryptoState = CryptoState.Uninitialized

    override fun getSecret(): CryptoState = state

    override fun setSecret(secret: CryptoState) {
        state = secret
    }

}
