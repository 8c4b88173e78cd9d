/*
 * Pairs a key-pair source with the cipher mode to apply.
 */
package app.crypto

import com.tormebex.crypto.KeyPairSource

class CryptoConfig(
    val keyProvider: KeyPairSource,
    val cipherMode: CipherMode
)
