package balancemapping

import account4.BonusBalanceModel
import balance2.BonusBalances

/**
 * Sums the user's bonuses into the gaming balance, the buy-in (committed) balance and, when there
 * are pending winnings, the bonus balance with them.
 */
class GamingBalanceMapper(private val balanceMapper: BalanceMapper) {
    fun map(bonusBalances: List<BonusBalanceModel>, currencyCode: String): BonusBalances {
        val bonus = bonusBalances.sumOf { it.bonusBalance.toDouble() }.toFloat()
        val pending = bonusBalances.sumOf { it.pendingWinningsBalance.toDouble() }.toFloat()
        val committed = bonusBalances.sumOf { it.committedBalance.toDouble() }.toFloat()
        return BonusBalances(
            bonusBalance = balanceMapper.convert(bonus, currencyCode),
            bonusBalanceWithPendingWinningBalance =
                if (pending == 0F) null else balanceMapper.convert(bonus + pending, currencyCode),
            committedBalance = balanceMapper.convert(committed, currencyCode)
        )
    }
}
