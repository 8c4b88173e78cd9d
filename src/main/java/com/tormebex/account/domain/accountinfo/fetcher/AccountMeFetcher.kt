/*
 * Loads the signed-in user's account details and caches them in the repository state, answering
 * later calls from that cache. fetch checks the login first and then the cached state. It collects
 * the client's flow on the default dispatcher only when the state is neither Fetched nor Empty.
 * Each emitted user becomes an AccountMe that is stored and reported on the main dispatcher, while
 * a flow error is reported and marks the state Failed.
 */
package com.tormebex.account.domain.accountinfo.fetcher

import account.AccountMe
import account.FetchResult
import account.ProfitLossData
import auth.storage.LoginSession
import balance.AccountInfoRepository
import fetch.FetchCallback
import com.tormebex.common.util.Converter
import app.dispatch2.DispatcherProvider
import error.ErrorReporter
import fetch.Fetcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import profitloss.ProfitLossConverter
import user.data.AccountInfoClient
import account4.User as UserModel

class AccountMeFetcher(
    private val accountInfoClient: AccountInfoClient,
    private val accountInfoRepository: AccountInfoRepository,
    private val loginRepository: LoginSession,
    private val errorReporter: ErrorReporter,
    private val lastLoginDateConverter: Converter<String, String>,
    private val valueToProfitLossConverter: ProfitLossConverter,
    private val dispatcherProvider: DispatcherProvider = DispatcherProvider.DefaultDispatcherProvider()
) : Fetcher<AccountMe> {

    /**
     * Holds the latest observer passed to fetch. The response handlers notify only this one, so an
     * earlier caller waiting on the same request gets no callback.
     */
    var listener: FetchCallback<AccountMe>? = null

    override suspend fun fetch(observer: FetchCallback<AccountMe>) {
        listener = observer
        val currentAccountMeResult = accountInfoRepository.state.value
        when {
            // Without a login ticket no request is made and the state becomes Failed. A later call
            // with a ticket will then fetch again.
            !loginRepository.hasTicket() -> {
                observer.onError()
                accountInfoRepository.state.value = FetchResult.Failed
            }
            currentAccountMeResult is FetchResult.Fetched -> {
                observer.onSuccess(currentAccountMeResult.accountMe)
            }
            // Empty is set while a request runs, so no second request is started
            currentAccountMeResult != FetchResult.Empty -> {
                accountInfoRepository.state.value = FetchResult.Empty
                withContext(dispatcherProvider.defaultDispatcher) {
                    accountInfoClient.fetchAccountDetails()
                        .catch {
                            onResponseFailed(it)
                        }
                        .collect(::onResponseSuccess)
                }
            }
        }
    }

    private suspend fun onResponseFailed(throwable: Throwable) = withContext(dispatcherProvider.mainDispatcher) {
        errorReporter.report(throwable)
        accountInfoRepository.state.value = FetchResult.Failed
        listener?.onError()
    }

    private suspend fun onResponseSuccess(user: UserModel) = withContext(dispatcherProvider.mainDispatcher) {
        val firstName = user.shortName
        val accountNumber = user.accountNumber
        val email = user.email
        val currencyCode = user.currencyCode
        val lastLoginDate = lastLoginDateConverter.convert(user.lastLoginDate)
        val lastRefresh = user.profitLoss.lastRefresh
        val amount = valueToProfitLossConverter.convert(currency = user.currencyCode, value = user.profitLoss.netBalance)
        val previousBalance = ProfitLossData(convertedProfitLoss = amount, lastRefresh = lastRefresh)
        val accountMe = AccountMe(
            firstName,
            accountNumber,
            email,
            currencyCode,
            lastLoginDate,
            previousBalance
        )
        // The balance is updated before the state becomes Fetched and before the listener is told.
        accountInfoRepository.updateBalance(accountMe)
        accountInfoRepository.state.value = FetchResult.Fetched(accountMe)
        listener?.onSuccess(accountMe)
    }
}
