/*
 * Reacts to account fetch results by pushing the account number into each analytics provider and
 * into the parameter store held by AnalyticsManager, then reporting those parameters.
 */
package com.tormebex.sports.android.analytics

import account.FetchResult
import observable.Observer

class AccountChangeListener(private val reporter: AnalyticsManager) : Observer<FetchResult> {

    // Hands a non-empty account number to every provider, then reports the current params.
    override fun onChanged(value: FetchResult) {
        // Results other than Fetched are ignored entirely. A null or empty account number skips
        // the updates, but the parameters are still reported as they already stand.
        if (value is FetchResult.Fetched) {
            val accountNumber = value.accountMe.accountNumber
            val params = reporter.paramsRepository
            if (accountNumber != null) {
                if (accountNumber.isNotEmpty()) {
                    reporter.analyticsProvider.forEach { provider -> provider.setAccountNumber(accountNumber) }
                    params.setAccountNum(accountNumber)
                }
            }
            reporter.reporterInstaller.report(params.params)
        }
    }
}
