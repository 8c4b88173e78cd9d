/*
 * Builds a new ConnectionMonitor on the application context on each call.
 */
package connectivityinjection

import appcontext.AppContextHolder
import connectivity.ConnectionMonitor

object ConnectionMonitorFactory {
    fun create(): ConnectionMonitor = ConnectionMonitor(AppContextHolder.getApplicationContext())
}
