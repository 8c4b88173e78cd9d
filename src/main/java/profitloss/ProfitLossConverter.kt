package profitloss

import balancemapping.BalanceMapper
import kotlin.math.abs

/** Net profit or loss in the user's currency: -42.25 and "GBP" give "£42.25", a loss. */
class ProfitLossConverter(private val balanceMapper: BalanceMapper) {
    fun convert(currency: String, value: Float): ConvertedProfitLoss =
        ConvertedProfitLoss(amount = balanceMapper.convert(abs(value), currency), isProfit = value >= 0F)
}
