/*
 * Forwards a fixed flow event each time the observed value changes. How it is sent depends on the
 * closing strategy read at that moment. With no confirmation, the item is posted wrapped with
 * reset false; otherwise the bare item is emitted.
 */
package com.tormebex.yesno.presentation.observers

import androidx.lifecycle.Observer
import event.Event
import event.EventObserver
import app.core.feature.data.FlowEventSource
import app.core.feature.ui.flow.FlowEvent
import app.core.feature.ui.flow.FlowEventWrapper
import com.tormebex.yesno.presentation.model.ClosingStrategy

class FlowObserver(
    private val eventSource: FlowEventSource,
    private val item: FlowEvent,
    private val closingStrategyProvider: () -> ClosingStrategy
) : Observer<Any> {

    // Each event is handled once, according to the current closing strategy
    private val singleEventObserver by lazy {
        EventObserver<Unit> {
            when (closingStrategyProvider.invoke()) {
                ClosingStrategy.NO_CONFIRMATION -> eventSource.post(FlowEventWrapper(item, reset = false))
                ClosingStrategy.REQUEST_CONFIRMATION -> eventSource.emit(item)
            }
        }
    }

    /**
     * Each value is cast to Event<Unit> without a check before the single-event handler receives
     * it.
     */
    override fun onChanged(t: Any) =
        singleEventObserver.onChanged(t as Event<Unit>)
}
