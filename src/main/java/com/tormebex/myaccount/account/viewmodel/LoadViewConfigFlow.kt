/*
 * Adapts an untyped upstream flow into a flow of layout reducers: each collect subscribes upstream
 * once, wrapping the downstream collector so LoadViewConfigCollector maps every upstream value.
 */
package com.tormebex.myaccount.account.viewmodel

import account3.AccountLayoutReducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadViewConfigFlow(
    private val upstream: Flow<Any?>,
    private val viewModel: AccountViewModel
) : Flow<AccountLayoutReducer> {
    override suspend fun collect(collector: FlowCollector<AccountLayoutReducer>) {
        upstream.collect(
            LoadViewConfigCollector(
                collector,
                viewModel
            )
        )
    }
}
