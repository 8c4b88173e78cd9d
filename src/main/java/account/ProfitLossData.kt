/*
 * Pairs optional converted profit-loss figures with a nullable last-refresh string.
 */
package account

import profitloss.ConvertedProfitLoss

data class ProfitLossData(
    val convertedProfitLoss: ConvertedProfitLoss? = null,
    val lastRefresh: String? = null
)
