/*
 * Holds the analytics providers, the parameter store and the reporter that AccountChangeListener
 * reads when an account fetch completes, and creates that listener bound to itself.
 */
package com.tormebex.sports.android.analytics

import reporter.AnalyticsReporter
import reporter.ReporterInstaller
import app.account2.AccountNumberStore
import app.account2.AccountStore as AccountParams
import providers.AnalyticsProvider
import balance.AccountInfoRepository
import balance.BalanceStateHolder

class AnalyticsManager(paramsRepository: AccountNumberStore,
                       reporterInstaller: ReporterInstaller,
                       accountInfoRepository: AccountInfoRepository,
                       vararg val analyticsProvider: AnalyticsProvider) {

    /**
     * Constructor arguments are kept under the types the listener works with, so paramsRepository
     * is read as an AccountStore and reporterInstaller as an AnalyticsReporter.
     */
    val paramsRepository: AccountParams = paramsRepository
    val reporterInstaller: AnalyticsReporter = reporterInstaller
    private val accountInfoRepository: BalanceStateHolder = accountInfoRepository

    /**
     * It is declared after the other properties, so they are already assigned when the listener
     * receives this.
     */
    val listener = AccountChangeListener(this)
}
