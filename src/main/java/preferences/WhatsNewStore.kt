package preferences

/**
 * Remembers the app version for which the "what's new" screen was last shown.
 */
interface WhatsNewStore {
    val shownVersion: Long

    fun setShownVersion(versionCode: Long)
}
