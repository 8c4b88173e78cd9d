package account

/** The logged-in account's id, or null. */
interface AccountIdProvider {
    fun provide(): String?
}
