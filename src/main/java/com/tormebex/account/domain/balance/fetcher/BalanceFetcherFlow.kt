/*
 * Collects account balances from AccountInfoClient and turns each fetched user record into a
 * Result of Balance for the collector. Each collection starts the scheduler, then for each record
 * stores the converted balance and bonus balances in BalanceRepository. It also copies the
 * record's currency code into AccountInfoRepository when that repository already holds fetched
 * data. A ConversionException fails only that record, and the flow keeps going. Any other error
 * clears BalanceRepository, emits one failure and ends the flow.
 */
package com.tormebex.account.domain.balance.fetcher

import account.FetchResult
import balance.AccountInfoRepository
import balance2.Balance
import com.tormebex.common.exception.ConversionException
import converter.BalanceConverter
import converter.GamingBalancesConverter
import app.dispatch2.DispatcherProvider
import error.ErrorReporter
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import balancerepository.BalanceRepository
import scheduling.Scheduler
import user.data.AccountInfoClient

@Suppress("LongParameterList")
internal class BalanceFetcherFlow constructor(
    private val reportErrors: Boolean,
    private val accountInfoClient: AccountInfoClient,
    private val accountToBalanceConverter: BalanceConverter,
    private val accountToGamingBalancesConverter: GamingBalancesConverter,
    private val balanceRepository: BalanceRepository,
    private val accountInfoRepository: AccountInfoRepository,
    private val scheduler: Scheduler,
    private val errorReporter: ErrorReporter,
    private val dispatcherProvider: DispatcherProvider = DispatcherProvider.DefaultDispatcherProvider()
) : AbstractFlow<Result<Balance>>() {

    override suspend fun collectSafely(collector: FlowCollector<Result<Balance>>) {
        // The dispatcher is only read here; collection stays in the caller's context.
        dispatcherProvider.defaultDispatcher
        // Runs on every collection, before the first balance fetch.
        scheduler.start()
        accountInfoClient
            .fetchBalances()
            .map { user ->
                try {
                    // The balance is stored only if conversion succeeds; a ConversionException
                    // here skips the bonus and currency updates below.
                    val balance = accountToBalanceConverter.convert(user).also(balanceRepository::setBalance)

                    // A bonus conversion failure does not fail the record: the main balance is
                    // still emitted, and the error is reported only when reportErrors is true.
                    accountToGamingBalancesConverter
                        .convert(user.bonusBalances, user.currencyCode)
                        .onSuccess { balanceRepository.setBonusBalances(it) }
                        .onFailure { if (reportErrors) errorReporter.report(it) }

                    // Reads the current state once; in any state other than Fetched, the currency
                    // update is skipped.
                    accountInfoRepository.state.value.let { accountCurrencyResult ->
                        if (accountCurrencyResult is FetchResult.Fetched) {
                            val updateAccountMe =
                                accountCurrencyResult.accountMe.copy(
                                    currencyCode = user.currencyCode
                                )
                            accountInfoRepository.updateBalance(updateAccountMe)
                        }
                    }

                    Result.success(balance)
                } catch (ex: ConversionException) {
                    // Reported whatever reportErrors is set to.
                    errorReporter.report(ex)
                    Result.failure(ex)
                }
            }
            .catch { error ->
                errorReporter.report(error)
                // Drops the stored balances so none outlives the failed fetch.
                balanceRepository.clear()
                emit(Result.failure(error))
            }
            .collect(collector)
    }

    private companion object {
        private val TAG: String = BalanceFetcherFlow::class.java.simpleName
    }
}
