package converter

import account4.BonusBalanceModel
import balance2.BonusBalances

/** Turns the user's bonus balances into the gaming balances shown in My Account. */
interface GamingBalancesConverter {
    fun convert(bonusBalances: List<BonusBalanceModel>, currencyCode: String): Result<BonusBalances>
}
