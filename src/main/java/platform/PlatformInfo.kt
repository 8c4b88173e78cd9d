package platform

/**
 * Reports the installed app version where a rate-app rule needs it.
 */
interface PlatformInfo {
    fun version(): String
}
