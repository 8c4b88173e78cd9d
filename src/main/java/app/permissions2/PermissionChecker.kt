package app.permissions2

/**
 * Tells whether the app holds the location permission.
 */
interface PermissionChecker {
    fun hasLocationPermission(): Boolean
}
