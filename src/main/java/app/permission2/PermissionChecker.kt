package app.permission2

/** The location permission and the answer to its request. */
interface PermissionChecker {
    fun hasLocationPermission(): Boolean
    fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray): Boolean
}
