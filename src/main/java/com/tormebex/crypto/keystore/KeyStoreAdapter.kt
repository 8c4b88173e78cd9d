/*
 * Passes key store operations through to a java.security.KeyStore, loading it with no parameter
 * and reading keys with no password.
 */
package com.tormebex.crypto.keystore

import java.security.Key
import java.security.KeyStore
import java.security.cert.Certificate

internal class KeyStoreAdapter(private val keyStore: KeyStore) : KeyStoreAccess {

    override fun load() {
        // Call this before any other method, because KeyStore throws KeyStoreException if it is
        // used before it is loaded.
        keyStore.load(null)
    }

    override fun deleteEntry(alias: String) {
        keyStore.deleteEntry(alias)
    }

    override fun getCertificate(alias: String): Certificate = keyStore.getCertificate(alias)

    override fun getKey(alias: String): Key? = keyStore.getKey(alias, null)
}
