/*
 * Rebuilds a public key from its X.509-encoded bytes, using the KeyFactory for the named
 * algorithm; an unknown algorithm or malformed bytes make the factory throw.
 */
package com.tormebex.crypto.keystore

import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

class DefaultKeyFactoryWrapper : PublicKeyFactory {

    override fun createPublicKey(algorithm: String, encoded: ByteArray): PublicKey {
        return KeyFactory.getInstance(algorithm)
                .generatePublic(X509EncodedKeySpec(encoded))
    }
}
