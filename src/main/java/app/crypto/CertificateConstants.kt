package app.crypto

import javax.security.auth.x500.X500Principal

/**
 * The subject of the self-signed certificate that the key store gives the app's key pair.
 */
object CertificateConstants {
    val certificateSubject = X500Principal("CN=whAlias")
}
