/*
 * Reports a first deposit to account analytics each time a broadcast reaches this receiver.
 */
package com.tormebex.account.domain.deposit

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import vj.AccountAnalytics
import account5.Providers

/**
 * Broadcast receiver responsible for listening to incoming first deposit actions
 *
 */
internal class FirstDepositActionReceiver(
    private val accountAnalytics: AccountAnalytics = Providers.defaultValueProvider,
) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Neither the context nor the intent's action or extras are read, so any delivered
        // broadcast counts as a first deposit.
        accountAnalytics.onFirstDeposit()
    }
}
