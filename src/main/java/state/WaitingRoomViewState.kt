package state

import com.tormebex.core.arch.ViewState

/**
 * The waiting room screen's state: the number of people ahead, null until the queue gives one.
 */
data class WaitingRoomViewState(val queuePosition: Int?) : ViewState
