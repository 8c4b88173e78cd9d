package app.account2

/**
 * Keeps the account number and hands out the stored parameters for reporting.
 */
interface AccountStore {
    fun setAccountNum(accountNum: String)

    val params: Map<String, String>
}
