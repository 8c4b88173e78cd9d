package analytics2

/**
 * Gives the id that identifies this app install to analytics and registration.
 */
interface AppUserIdProvider {
    fun getAppUserId(): String
}
