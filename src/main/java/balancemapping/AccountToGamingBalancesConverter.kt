package balancemapping

import account4.BonusBalanceModel
import balance2.BonusBalances
import converter.GamingBalancesConverter

/** Gaming balances of the user; a currency that can't be formatted gives a failure. */
class AccountToGamingBalancesConverter(
    private val balanceMapper: BalanceMapper,
    private val gamingBalanceMapper: GamingBalanceMapper
) : GamingBalancesConverter {
    override fun convert(bonusBalances: List<BonusBalanceModel>, currencyCode: String): Result<BonusBalances> =
        runCatching { gamingBalanceMapper.map(bonusBalances, currencyCode) }
}
