/*
 * Turns a flow of NavigableTextState into a flow of footer reducers by collecting upstream through
 * FooterNavigableTextCollector.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import presentation.NavigableTextReducer as FooterNavigableTextReducer

internal class FooterNavigableTextFlow(
    private val upstream: Flow<NavigableTextState>,
) : Flow<FooterNavigableTextReducer> {
    override suspend fun collect(collector: FlowCollector<FooterNavigableTextReducer>) {
        // Each call collects upstream anew, nothing is buffered, and upstream exceptions reach the
        // caller unchanged.
        upstream.collect(FooterNavigableTextCollector(collector))
    }
}
