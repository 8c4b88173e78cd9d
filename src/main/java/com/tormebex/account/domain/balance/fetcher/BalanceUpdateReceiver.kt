package com.tormebex.account.domain.balance.fetcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the fetch-balance broadcast (the refresh alarm's and the web page's) and tells the
 * account widget to fetch the balance again.
 */
class BalanceUpdateReceiver(private val callback: BalanceFetchCallback) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        callback.onBalanceFetched()
    }
}
