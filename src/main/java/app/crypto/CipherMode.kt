package app.crypto

import javax.crypto.Cipher

/**
 * Whether a cipher encrypts or decrypts, with the matching [Cipher] operation mode.
 */
sealed class CipherMode(val opMode: Int) {
    object Encrypt : CipherMode(Cipher.ENCRYPT_MODE)
    object Decrypt : CipherMode(Cipher.DECRYPT_MODE)
}
