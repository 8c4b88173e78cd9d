/*
 * Drives the account menu: it shows the collected balance as the view's title, turns an
 * account-info fetch result into a banner or an error, starts logout, and pauses or resumes the
 * logout widget according to the stored login preference. Its coroutines run in a scope the
 * presenter owns, on the main dispatcher.
 */
package com.tormebex.account.presentation

import account.FetchResult
import balance.AccountInfoRepository
import com.tormebex.login.model.LoginStatus
import com.tormebex.repo.ValueRepository
import balance2.Balance
import auth.logout.LogoutReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dispatch2.DispatcherProvider
import sm.LogoutStrategy
import auth.login.LoginPreference
import auth.login.PrefSpecs
import vj.AccountAnalytics
import observable.Observable

class AccountMenuPresenter(
    val accountMenuView: AccountView,
    private val logoutWidgetView: AccountLifecycle,
    private val logoutStrategy: LogoutStrategy,
    private val balanceFlow: Flow<Result<Balance>>,
    private val accountInfoRepository: AccountInfoRepository,
    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
    private val loginStatusObservable: Observable<LoginStatus>,
    private val analytics: AccountAnalytics,
    private val dispatcherProvider: DispatcherProvider = DispatcherProvider.DefaultDispatcherProvider()
) {
    /**
     * A fresh Job makes every launched coroutine a child of this presenter's own scope, and
     * Dispatchers.Main keeps the view calls in logOut on the UI thread.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main)
    private val loginStatusObserver = LoggedOutObserver(this)
    private val balanceObserver = AccountMeConsumer(this)

    fun logOut() {
        coroutineScope.launch {
            // The view is refreshed first, and the user-initiated logout is requested after that.
            accountMenuView.refresh()
            logoutStrategy.logout(null, LogoutReason.UserLogout)
        }
    }

    fun handleAccountMe(result: FetchResult) {
        // Empty and Failed lead to the same error view; only Fetched carries accountMe for the
        // banner.
        when (result) {
            is FetchResult.Fetched -> accountMenuView.showBanner(result.accountMe)
            is FetchResult.Empty -> accountMenuView.showError()
            is FetchResult.Failed -> accountMenuView.showError()
        }
    }

    fun updateBalance() {
        coroutineScope.launch {
            // Each call starts another collector, and earlier ones are not cancelled. A failed
            // Result shows loading rather than an error, so a later successful emission can still
            // replace it with the title.
            balanceFlow.collect { result ->
                withContext(dispatcherProvider.mainDispatcher) {
                    if (result.isSuccess) {
                        val balance = result.getOrThrow()
                        accountMenuView.showTitle(balance.mainBalance)
                    } else {
                        accountMenuView.showLoading()
                    }
                }
            }
        }
    }

    fun updateLogoutWidget() {
        // The widget is paused only when the preference equals LoginPreference.DEFAULT; any other
        // value resumes it.
        if (loginPreferenceRepository.get() == LoginPreference.DEFAULT) {
            logoutWidgetView.onPause()
        } else {
            logoutWidgetView.onResume()
        }
    }
}
