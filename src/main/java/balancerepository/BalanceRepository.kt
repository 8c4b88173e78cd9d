package balancerepository

import balance2.Balance
import balance2.BonusBalances

/**
 * The signed-in user's last fetched balances, as shown by the toolbar widget and My Account.
 */
interface BalanceRepository {
    fun getBalance(): Balance?

    fun setBalance(balance: Balance)

    fun getBonusBalances(): BonusBalances?

    fun setBonusBalances(bonusBalances: BonusBalances)

    fun hasBalance(): Boolean

    fun clear()
}
