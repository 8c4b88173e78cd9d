package payload

/** The account state the sportsbook page shows: sent on the bus as JSON. */
class BalancePayload(
    val loggedIn: Boolean,
    val accountNumber: String?,
    val balance: Float?,
    val currencyCode: String?,
)
