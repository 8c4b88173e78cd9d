package repository

import preferences.WhatsNewStore

/** Remembers the last app version whose What's new was seen. */
class WhatsNewRepository(private val bettingStore: WhatsNewStore) {
    fun wasSeen(versionCode: Long): Boolean = bettingStore.shownVersion >= versionCode

    fun markAsSeen(versionCode: Long) = bettingStore.setShownVersion(versionCode)
}
