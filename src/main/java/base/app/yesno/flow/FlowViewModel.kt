package base.app.yesno.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.feature.data.FlowEventSource
import app.core.feature.ui.flow.FlowEvent
import app.core.feature.ui.flow.FlowEventWrapper
import event.Event

/** The game's flow in its activity: what the screens may close, and what they closed. */
interface FlowContract : FlowEventSource {
    fun close()
}

/**
 * Close and back requests reach the screen shown, which carries them out ([flowEvents]) or asks
 * for a confirmation first ([confirmations]).
 */
class FlowViewModel : ViewModel(), FlowContract {
    private val closeRequests = MutableLiveData<Event<Unit>>()
    private val backRequests = MutableLiveData<Event<Unit>>()
    val flowEvents = MutableLiveData<Event<FlowEventWrapper>>()
    val confirmations = MutableLiveData<Event<FlowEvent>>()

    fun closeEvents() = closeRequests

    fun backEvents() = backRequests

    override fun post(event: FlowEventWrapper) {
        flowEvents.value = Event(event)
    }

    override fun emit(event: FlowEvent) {
        confirmations.value = Event(event)
    }

    override fun close() = post(FlowEventWrapper(FlowEvent.Item, reset = true))
}
