/*
 * Either holds a ready StringCipher or marks that none exists yet.
 */
package app.crypto

import com.tormebex.crypto.StringCipher

sealed class CryptoState {
    class Initialized(val cryptographer: StringCipher) : CryptoState()
    object Uninitialized : CryptoState()
}
