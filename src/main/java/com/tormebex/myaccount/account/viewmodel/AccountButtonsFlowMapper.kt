/*
 * Presents a list flow as a flow of AccountButtonsReducer values: each collect call collects the
 * upstream once, routing every list through AccountButtonsFlowCollector in upstream order.
 */
package com.tormebex.myaccount.account.viewmodel

import app.myaccount.NavigableContentState
import account3.AccountButtonsReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountButtonsFlowMapper(private val upstream: Flow<List<NavigableContentState?>>) :
    Flow<AccountButtonsReducer> {
    override suspend fun collect(collector: FlowCollector<AccountButtonsReducer>) {
        upstream.collect(AccountButtonsFlowCollector(collector))
    }
}
