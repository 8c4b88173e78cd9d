package com.tormebex.myaccount.talvirel.viewmodel

import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import kotlinx.coroutines.flow.FlowCollector
import presentation.NavigableTextReducer

/** On a failed footer load, emits an empty footer instead of the error. */
internal class FooterFlowErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<@JvmSuppressWildcards NavigableTextReducer>,
        e: Throwable
    ) {
        // The throwable is never inspected, so every failure, whatever its type, yields the same
        // empty footer.
        collector.emit(NavigableTextReducer(NavigableTextState(emptyList())))
    }
}
