/*
 * Keeps the account header in step with login state and balance. start registers the presenter as
 * a login-status observer and chooses the first view state: logged out, a cached balance, a new
 * fetch, or a login in progress. fetchBalance cancels any earlier collector and collects the
 * balance flow on an IO scope, switching to the main dispatcher for each view update. onChanged
 * then handles later status changes, and a LOGGED_IN change starts a new fetch.
 */
package com.tormebex.account.presentation

import balance.AccountInfoRepository
import com.tormebex.account.domain.balance.fetcher.Clearable
import com.tormebex.account.domain.balance.fetcher.NoOpBalanceFetchCallback
import com.tormebex.login.model.LoginStatus
import balancemapping.BalanceMapper as CurrencyAwareValueToBonusConverter
import balance2.Balance
import balancerepository.DefaultBalanceRepository
import auth.login.checks.LoggedOutChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dispatch2.DispatcherProvider
import vj.AccountHeaderAnalytics
import observable.Observable
import observable.Observer

internal class AccountPresenter(
    val accountView: AccountActions,
    val loginStatusObservable: Observable<LoginStatus>,
    private val balanceFlow: Flow<Result<Balance>>,
    private val loginChecker: LoggedOutChecker,
    val balanceRepository: DefaultBalanceRepository,
    val currencyAwareValueToBonusConverter: CurrencyAwareValueToBonusConverter,
    val accountInfoRepository: AccountInfoRepository,
    val accountHeaderAnalytics: AccountHeaderAnalytics,
) : Observer<LoginStatus> {

    private val dispatcherProvider = DispatcherProvider.DefaultDispatcherProvider()
    /**
     * Starts as the shared no-op instance; whatever is assigned here is cleared on every
     * successful balance emission.
     */
    var balanceFetcher: Clearable = NoOpBalanceFetchCallback.instance
    val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.IO + Job())
    /**
     * Keeps the running collector so the next fetchBalance can cancel it, which leaves at most one
     * collector active.
     */
    private var balanceJob: Job? = null

    fun fetchBalance() {
        balanceJob?.cancel()
        balanceJob = coroutineScope.launch {
            balanceFlow.collect { result ->
                withContext(dispatcherProvider.mainDispatcher) {
                    if (result.isSuccess) {
                        // getOrThrow cannot throw here because isSuccess was checked first.
                        val balance = result.getOrThrow()
                        balanceFetcher.clear()
                        accountView.onLink(balance.mainBalance)
                    } else {
                        // A failed emission does not stop collection, so later successful
                        // emissions still reach onLink.
                        accountView.onHelp()
                    }
                }
            }
        }
        // launch returns at once, so onBack is requested before any balance result has been posted
        // to the main dispatcher.
        accountView.onBack()
    }

    override fun onChanged(data: LoginStatus) {
        when (data) {
            // Each LOGGED_IN change restarts the collector, replacing any earlier one.
            LoginStatus.LOGGED_IN -> {
                fetchBalance()
                accountView.onRegister()
            }
            LoginStatus.LOGGED_OUT -> accountView.onDeposit()
            LoginStatus.LOGGING_IN, LoginStatus.LOGGING_OUT -> accountView.onLogin()
        }
    }

    fun start() {
        // Registering before the initial check means status changes from now on also reach
        // onChanged.
        loginStatusObservable.addObserver(this)
        // The checker's logged-out or unavailable answer overrides whatever the observable holds.
        if (loginChecker.isLoggedOutOrUnavailable()) {
            accountView.onDeposit()
        } else {
            // If the checker reports logged in but the status is LOGGED_OUT, no view call is made
            // here.
            val loginStatus = loginStatusObservable.get()
            if (loginStatus == LoginStatus.LOGGED_IN) {
                // A cached balance is shown directly, without starting a collector.
                if (balanceRepository.hasBalance()) {
                    accountView.onLink(balanceRepository.getBalance()?.mainBalance)
                } else {
                    fetchBalance()
                }
            } else if (loginStatus == LoginStatus.LOGGING_IN || loginStatus == LoginStatus.LOGGING_OUT) {
                accountView.onLogin()
            }
        }
    }
}
