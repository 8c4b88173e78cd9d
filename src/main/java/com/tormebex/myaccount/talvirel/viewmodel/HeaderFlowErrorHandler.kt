package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.TextReducer as HeadingReducer

internal class HeaderFlowErrorHandler {
    /**
     * @param downstream Send "empty" heading text.
     * @param cause Currently ignored
     */
    suspend fun handle(
        downstream: FlowCollector<HeadingReducer>,
        cause: Throwable,
    ) {
        // Emits exactly one value and never rethrows, so the heading ends up blank.
        downstream.emit(HeadingReducer(""))
    }
}
