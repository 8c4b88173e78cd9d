package app.core.feature.data

import app.core.feature.ui.flow.FlowEvent
import app.core.feature.ui.flow.FlowEventWrapper

/** The game's flow: events carried out at once are posted, those the user confirms first emitted. */
interface FlowEventSource {
    fun post(event: FlowEventWrapper)
    fun emit(event: FlowEvent)
}
