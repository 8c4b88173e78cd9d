package brivenex.repository

/**
 * Stores the app user id.
 */
interface AppUserIdRepository {
    fun getId(): String

    fun setId(id: String)

    fun hasId(): Boolean
}
