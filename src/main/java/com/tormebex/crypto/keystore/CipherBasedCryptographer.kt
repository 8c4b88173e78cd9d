/*
 * Encrypts a string by sealing it with a Cipher into a SealedObject, serializing that object with
 * Java serialization and Base64-encoding the bytes; decryption reverses these steps. Separate
 * providers supply the encrypt and decrypt ciphers, one per call. The two ciphers must therefore
 * use matching keys and transformation for a round trip to succeed. The listed I/O, padding,
 * block-size and crypto failures are rethrown as CryptoException.
 */
package com.tormebex.crypto.keystore

import android.util.Base64
import com.tormebex.crypto.CipherProvider
import com.tormebex.crypto.CryptoException
import com.tormebex.crypto.StringCipher
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.SealedObject

class CipherBasedCryptographer constructor(
    private val encryptionCipherProvider: CipherProvider,
    private val decryptionCipherProvider: CipherProvider
) : StringCipher {

    /**
     * Encrypt a string
     *
     * If encryption fails, a [CryptoException] will be thrown.
     */
    override fun encrypt(stringToEncrypt: String): String {
        return try {
            encryptAndSerialize(stringToEncrypt, encryptionCipherProvider.provideCipher())
        } catch (ex: Exception) {
            // Only the listed types are wrapped; any other exception from provideCipher or sealing
            // escapes unchanged.
            when (ex) {
                is IOException,
                is IllegalBlockSizeException,
                is CryptoException -> throw CryptoException("Failure trying to encrypt string", ex)
                else -> throw ex
            }
        }
    }

    override fun decrypt(encryptedString: String): String {
        return try {
            deserializeAndDecrypt(encryptedString, decryptionCipherProvider.provideCipher())
        } catch (ex: Exception) {
            // Decryption also wraps ClassNotFoundException from deserialization and
            // BadPaddingException, which a wrong key or altered data can raise.
            when (ex) {
                is CryptoException,
                is IOException,
                is ClassNotFoundException,
                is BadPaddingException,
                is IllegalBlockSizeException -> throw CryptoException("Failure decrypting string", ex)
                else -> throw ex
            }
        }
    }

    private fun encryptAndSerialize(stringToEncrypt: String, cipher: Cipher): String {
        // Seal object
        val sealedObject = SealedObject(stringToEncrypt, cipher)

        // Stream to hold raw object
        val outputStream = ByteArrayOutputStream()

        // Wrap in output stream for serialization
        ObjectOutputStream(outputStream).use { objectOutputStream -> objectOutputStream.writeObject(sealedObject) }

        // Base64.DEFAULT inserts line breaks into long output; decoding with the same flag accepts
        // them.
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    private fun deserializeAndDecrypt(encryptedString: String, cipher: Cipher): String {
        // Input that is not valid Base64 raises IllegalArgumentException, which decrypt passes
        // through unwrapped.
        val data = Base64.decode(encryptedString, Base64.DEFAULT)
        val inStream = ObjectInputStream(ByteArrayInputStream(data))
        // A stream holding anything other than a SealedObject fails this cast with
        // ClassCastException, which is also not wrapped.
        val sealed = inStream.readObject() as SealedObject
        return sealed.getObject(cipher) as String
    }
}
