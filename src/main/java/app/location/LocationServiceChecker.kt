/*
 * Reports whether device location is switched on, asking LocationManager anew on every read.
 */
package app.location

import android.content.Context
import android.location.LocationManager
import android.os.Build

class LocationServiceChecker(private val context: Context) : LocationAvailabilityChecker {

    override val isLocationEnabled: Boolean
        get() {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // From API 28 the system-wide switch is checked; below that only the GPS provider
            // counts, so network-only location reads as off.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                manager.isLocationEnabled
            } else {
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
        }
}
