/*
 * Creates a Cipher for the given transformation name and wraps it; an unknown transformation makes
 * Cipher.getInstance throw.
 */
package com.tormebex.crypto.factories

import com.tormebex.crypto.CipherInitializer
import com.tormebex.crypto.KeyCipherProvider
import javax.crypto.Cipher

class CipherFactory : Converter<String, KeyCipherProvider> {

    override fun convert(fromObject: String): KeyCipherProvider {
        return CipherInitializer(Cipher.getInstance(fromObject))
    }

}
