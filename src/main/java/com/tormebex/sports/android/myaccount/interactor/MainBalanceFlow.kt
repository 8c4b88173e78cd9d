/*
 * Maps a Balance flow to mainBalance strings by wrapping each downstream collector in
 * MainBalanceFlowCollector. Nothing is read until downstream collects.
 */
package com.tormebex.sports.android.myaccount.interactor

import balance2.Balance
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainBalanceFlow(private val source: Flow<Balance>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            MainBalanceFlowCollector(collector)
        )
    }
}
