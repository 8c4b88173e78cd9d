/*
 * Keeps the last balance and bonus balances in two volatile fields: setters overwrite them,
 * getters read them, and clear empties both, which makes hasBalance false again.
 */
package balancerepository

import balance2.Balance
import balance2.BonusBalances

/**
 * In-memory [BalanceRepository]: one instance is shared through BalanceRepositoryInjector.
 */
class DefaultBalanceRepository : BalanceRepository {
    /**
     * Volatile, so a value set on one thread is visible to readers on others; the two fields are
     * still written separately.
     */
    @Volatile
    private var balance: Balance? = null

    @Volatile
    private var bonusBalances: BonusBalances? = null

    override fun getBalance(): Balance? = balance

    override fun setBalance(balance: Balance) {
        this.balance = balance
    }

    override fun getBonusBalances(): BonusBalances? = bonusBalances

    override fun setBonusBalances(bonusBalances: BonusBalances) {
        this.bonusBalances = bonusBalances
    }

    /**
     * Only the main balance counts here; bonus balances alone leave this false.
     */
    override fun hasBalance(): Boolean = balance != null

    override fun clear() {
        balance = null
        bonusBalances = null
    }
}
