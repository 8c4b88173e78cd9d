/*
 * Exposes the two halves of an in-memory key pair, returning the same key objects on every call.
 */
package com.tormebex.crypto.keystore

import java.security.KeyPair
import java.security.PrivateKey
import java.security.PublicKey

internal class KeyPairBasedKeyProvider(private val keyPair: KeyPair) : KeyPairAccess {

    override fun getPublicKey(): PublicKey {
        return keyPair.public
    }

    override fun getPrivateKey(): PrivateKey {
        return keyPair.private
    }
}
