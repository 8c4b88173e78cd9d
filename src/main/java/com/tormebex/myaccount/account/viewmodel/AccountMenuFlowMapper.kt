/*
 * Presents a flow of navigable content lists as a flow of SetAccountMenu actions, collecting the
 * upstream through AccountMenuFlowCollector once per collect call.
 */
package com.tormebex.myaccount.account.viewmodel

import app.myaccount.NavigableContentState
import account3.SetAccountMenu
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountMenuFlowMapper(private val upstream: Flow<List<NavigableContentState>>) :
    Flow<SetAccountMenu> {
    override suspend fun collect(collector: FlowCollector<SetAccountMenu>) {
        upstream.collect(AccountMenuFlowCollector(collector))
    }
}
