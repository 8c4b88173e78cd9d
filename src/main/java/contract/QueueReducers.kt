package contract

import com.tormebex.core.arch.StateReducer
import com.tormebex.util.model.ExposedAction
import state.WaitingRoomViewState

/** The queue position moved: the screen shows [queueNumber] people ahead. */
data class AccountView(val queueNumber: Int) : StateReducer<WaitingRoomViewState> {
    override fun reduce(newState: WaitingRoomViewState) = newState.copy(queuePosition = queueNumber)
}

/** The queue check ended: the screen keeps its state and its host performs [action]. */
data class AccountMenuView(val action: ExposedAction) : StateReducer<WaitingRoomViewState> {
    override fun reduce(newState: WaitingRoomViewState) = newState
}
