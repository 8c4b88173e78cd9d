/*
 * Turns a string flow into BonusBalanceReducer values by routing every upstream emission through
 * BonusBalanceMappingCollector.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.BonusBalanceReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BonusBalanceMappingFlow(
    private val upstream: Flow<String>,
) : Flow<BonusBalanceReducer> {

    override suspend fun collect(collector: FlowCollector<BonusBalanceReducer>) {
        // Each call collects upstream anew, and upstream exceptions reach the caller uncaught.
        upstream.collect(BonusBalanceMappingCollector(collector))
    }
}
