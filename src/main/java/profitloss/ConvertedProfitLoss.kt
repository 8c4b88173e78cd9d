package profitloss

/** Profit or loss formatted in the user's currency, e.g. "£12.50", and whether it is a profit. */
data class ConvertedProfitLoss(val amount: String, val isProfit: Boolean)
