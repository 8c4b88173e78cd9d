/*
 * Holds the latest account fetch result in an observable value that starts as Failed, so no
 * balance is reported until updateBalance stores a Fetched result. getBalance and hasBalance read
 * that state, and clearBalance clears the repository before resetting the state to Failed.
 */
package balance

import account.AccountMe
import account.FetchResult

import balancerepository.BalanceRepository
import balancerepository.DefaultBalanceRepository

import observable.ObservableValue

class BalanceStateHolder(balanceRepository: DefaultBalanceRepository) : AccountInfoRepository {
    private val balanceRepository: BalanceRepository = balanceRepository
    private val state: ObservableValue<FetchResult> = ObservableValue(FetchResult.Failed)

    override fun getBalance(): AccountMe =
        state.value.run {
            // Any state other than Fetched yields a new default AccountMe instead of null.
            if (this is FetchResult.Fetched) accountMe else AccountMe()
        }

    override fun hasBalance(): Boolean {
        val balanceState = state.value
        return balanceState is FetchResult.Fetched &&
            balanceState.accountMe.accountNumber != null
    }

    override fun getState(): ObservableValue<FetchResult> = state

    override fun updateBalance(accountMe: AccountMe) {
        state.value = FetchResult.Fetched(accountMe)
    }

    override fun clearBalance() {
        balanceRepository.clear()
        state.value = FetchResult.Failed
    }
}
