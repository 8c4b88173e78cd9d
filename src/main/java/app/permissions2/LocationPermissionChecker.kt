/*
 * Reports whether fine location permission is currently granted; holding only coarse location
 * permission counts as not granted.
 */
package app.permissions2

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class LocationPermissionChecker(private val context: Context) :
    PermissionChecker {

    override fun hasLocationPermission() =
        ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
}
