/*
 * Recovers a failed layout config stream by emitting one empty-config reducer.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.LayoutConfigReducer

internal class ViewConfigErrorHandler {
    suspend fun handle(
        downstream: FlowCollector<LayoutConfigReducer>,
        @Suppress("UNUSED_PARAMETER") cause: Throwable,
    ) {
        // Every failure cause yields the same empty list.
        downstream.emit(LayoutConfigReducer(emptyList()))
    }
}
