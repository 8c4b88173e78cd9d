/*
 * Wraps a java.security.KeyStore of the requested type in a KeyStoreAdapter, with a new instance
 * on each call.
 */
package com.tormebex.crypto.factories

import com.tormebex.crypto.keystore.KeyStoreAdapter
import java.security.KeyStore

internal object KeyStoreFactory : Converter<String, KeyStoreAdapter> {

    override fun convert(fromObject: String): KeyStoreAdapter {
        return KeyStoreAdapter(KeyStore.getInstance(fromObject))
    }

}
