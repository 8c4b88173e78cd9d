package net.ralmero

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * A socket adapter that delegates calls to an implementation determined
 * by [socketAdapterFactory].
 */
class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory,
) : SocketAdapter {
    /**
     * Created from the first matching socket, then reused for every later socket; guarded by this
     * adapter's monitor.
     */
    private var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = socketAdapterFactory.matchesSocket(sslSocket)

    /**
     * Null when no delegate exists yet and the factory rejects this socket.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket) = getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureSocket(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>,
    ) {
        getDelegate(sslSocket)?.configureSocket(sslSocket, hostname, protocols)
    }

    /**
     * Always true; whether a socket is handled is decided by matchesSocket and getDelegate.
     */
    override fun supportsTlsExtensions(): Boolean = true

    /**
     * Synchronized so concurrent callers can't both create a delegate. Once it is set, the factory
     * is no longer consulted.
     */
    private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? = synchronized(this) {
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.createSocketAdapter(sslSocket)
        }
        delegate
    }

    /**
     * Factory for creating [SocketAdapter] instances to handle individual
     * [SSLSocket] instances.
     */
    interface SocketAdapterFactory {
        /**
         * @return true if the factory supports this particular socket
         */
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        /**
         * Create an [SocketAdapter] to handle the supplied [sslSocket]
         *
         * @return a custom [SocketAdapter] specific to this [sslSocket]
         */
        fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter
    }
}
