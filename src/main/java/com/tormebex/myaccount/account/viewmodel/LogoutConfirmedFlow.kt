/*
 * Maps a Boolean upstream flow into identity reducers: collecting it collects upstream once and
 * forwards each value through LogoutConfirmedCollector, whatever that value is.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.IdentityReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LogoutConfirmedFlow(
    private val upstream: Flow<Boolean>
) : Flow<IdentityReducer> {
    override suspend fun collect(collector: FlowCollector<IdentityReducer>) {
        upstream.collect(
            LogoutConfirmedCollector(
                collector
            )
        )
    }
}
