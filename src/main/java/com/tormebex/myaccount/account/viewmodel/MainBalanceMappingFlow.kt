/*
 * Turns a string flow into SetMainBalance values by routing every upstream emission through
 * MainBalanceMappingCollector.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.SetMainBalance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MainBalanceMappingFlow(
    private val upstream: Flow<String>,
) : Flow<SetMainBalance> {

    override suspend fun collect(collector: FlowCollector<SetMainBalance>) {
        // Each call collects upstream anew, and upstream exceptions reach the caller uncaught.
        upstream.collect(MainBalanceMappingCollector(collector))
    }
}
