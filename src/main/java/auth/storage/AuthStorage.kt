package auth.storage

/**
 * The OAuth tokens of the session: kept in memory while logged in and persisted when the user
 * chose to stay logged in.
 */
interface AuthStorage {
    fun clearAll()

    fun clearPersistent()

    fun persistTemporary()
}
