/*
 * Pairs a cipher mode with the key to use with it.
 */
package app.crypto

import java.security.Key

class CipherConfig(
    val mode: CipherMode,
    val key: Key
)
