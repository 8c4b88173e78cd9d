/*
 * Exposes a string flow as a flow of HeadingReducer values, running each collect through
 * HeaderTextCollector without catching upstream failures.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.TextReducer as HeadingReducer

internal class HeaderTextFlow(
    private val upstream: Flow<String>,
) : Flow<HeadingReducer> {
    override suspend fun collect(collector: FlowCollector<HeadingReducer>) {
        upstream.collect(HeaderTextCollector(collector))
    }
}
