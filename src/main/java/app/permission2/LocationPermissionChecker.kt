/*
 * Checks the fine-location permission for an activity, both directly and from a permission-request
 * result.
 */
package app.permission2

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat

class LocationPermissionChecker(activity: FragmentActivity) : PermissionChecker {
    private val activity: Activity = activity
    private val permission: String = Manifest.permission.ACCESS_FINE_LOCATION

    override fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun onPermissionResult(
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // Permissions and grant results pair by index, and the first matching entry decides.
        permissions.forEachIndexed { index, permission ->
            if (permission == this.permission) {
                return grantResults[index] == PackageManager.PERMISSION_GRANTED
            }
        }

        // Empty arrays, or a result without fine location, count as not granted.
        return false
    }
}
