/*
 * Hashes UTF-8 text with SHA-256 into 64 lowercase hex characters, two per byte.
 */
package app.hash

import java.security.MessageDigest

class HasherFactory : Hasher{

    override fun hash(text: String): String {
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(text.toByteArray())
        return digest.fold("", { str, it -> str + "%02x".format(it) })
    }
}
