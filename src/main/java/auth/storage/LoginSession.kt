package auth.storage

/**
 * The stored login: the session ticket, the account key and the user key.
 */
interface LoginSession {
    fun clearTicket()

    fun hasTicket(): Boolean

    fun getAccountKey(): String?

    fun getUserKey(): String?

    fun saveTicket(ticket: String)

    fun setAccountKey(accountKey: String?)

    fun clearUserKey()

    fun setUserKey(userKey: String?)

    fun clearAccountKey()
}
