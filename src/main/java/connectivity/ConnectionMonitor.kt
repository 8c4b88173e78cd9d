/*
 * Wraps ConnectivityManager's default network callback with at most one callback registered:
 * startMonitoring replaces any earlier registration, stopMonitoring removes it, and isConnected
 * reads the active network without registering anything.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Watches the device's network: tells its one listener when a network comes or goes, and answers
 * whether the device is connected now.
 */
class ConnectionMonitor(context: Context) {

    interface Listener {
        fun onConnected()
        fun onConnectionLost()
    }

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private var callback: ConnectivityManager.NetworkCallback? = null

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    fun startMonitoring(listener: Listener) {
        // Unregisters any earlier callback first, so a second start doesn't leave two callbacks
        // reporting.
        stopMonitoring()
        callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = listener.onConnected()
            override fun onLost(network: Network) = listener.onConnectionLost()
        }.also { connectivityManager.registerDefaultNetworkCallback(it) }
    }

    fun stopMonitoring() {
        // Does nothing when no callback is registered; clearing the field makes a repeated stop do
        // nothing.
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
    }
}
