package permission

/**
 * Whether the app may read the user's media (images and videos) for the web file chooser.
 */
interface PermissionChecker {
    fun isMediaPermissionGranted(): Boolean
}
