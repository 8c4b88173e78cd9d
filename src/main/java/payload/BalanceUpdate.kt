package payload

/** The new balance the page gives on its balance update topic (`{ "balance": 12.5 }`). */
class BalanceUpdate(val balance: Float = 0f)
