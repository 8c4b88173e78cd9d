package contract

import com.tormebex.core.arch.Event

/**
 * What the waiting room screen asks of its view model: Load starts (or restarts) the queue check.
 */
sealed interface VirtualWaitingRoomIntent : Event {
    object Load : VirtualWaitingRoomIntent
}
