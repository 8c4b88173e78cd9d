/*
 * Wraps a flow so collectors receive only its AccountAction.RetryAction values, filtered lazily
 * during collection.
 */
package com.tormebex.myaccount.account.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilterIsInstance10(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call wraps the caller's collector in a fresh filtering collector.
        upstream.collect(HandleIntentFilterIsInstance10Collector(collector))
    }
}
