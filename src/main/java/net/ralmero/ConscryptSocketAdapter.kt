/*
 * Works only on sockets that Conscrypt reports as its own: it reads the negotiated application
 * protocol or sets session tickets and ALPN names through Conscrypt's static calls. FACTORY builds
 * these adapters for DelegatingSocketAdapter and also requires Platform.supportsConscrypt().
 */
package net.ralmero

import okhttp3.Protocol
import org.conscrypt.Conscrypt
import platform.Platform
import platform.TlsPlatform
import javax.net.ssl.SSLSocket

/**
 * Socket adapter for SSL sockets provided by Conscrypt.
 */
class ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // A socket that is not a Conscrypt socket reports no selected protocol.
        if (!matchesSocket(sslSocket)) {
            return null
        }
        return Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        // Sockets that do not match are left unconfigured, without any error.
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, TlsPlatform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    override fun supportsTlsExtensions() = Platform.isSupported

    companion object {
        @JvmField
        val FACTORY = object : DelegatingSocketAdapter.SocketAdapterFactory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // Because of the && short-circuit, Conscrypt.isConscrypt is reached only when the
                // platform reports Conscrypt support.
                return Platform.supportsConscrypt() && Conscrypt.isConscrypt(sslSocket)
            }

            override fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
        }
    }
}
