/*
 * Defines the closed set of events for the account screen. Three data classes carry a navigable,
 * button-content or connection-error state, and the remaining members carry no payload, so a
 * `when` over the interface can be exhaustive.
 */
package account3

import app.myaccount.NavigableContentState
import com.tormebex.core.arch.Event
import com.tormebex.myaccount.connectionerror.ConnectionErrorState
import navigation2.NavigableState

sealed interface AccountAction : Event {
    data class NavigableStateAction(val state: NavigableState) : AccountAction
    data class ButtonStateAction(val state: NavigableContentState) : AccountAction
    data class ConnectionErrorAction(val state: ConnectionErrorState) : AccountAction
    object LoadingAction : AccountAction
    object RetryAction : AccountAction
    object DismissAction : AccountAction
    object ClosedAction : AccountAction
    object OpenedAction : AccountAction
    object HiddenAction : AccountAction
    object VisibleAction : AccountAction
    object DisabledAction : AccountAction
    object EnabledAction : AccountAction
    object IdleAction : AccountAction
    data class ButtonsAction(val state: NavigableContentState) : AccountAction
    data class NavigableAction(val state: NavigableState) : AccountAction
    /**
     * Unlike the other payload-free members, this is a plain class, so each instance is distinct
     * and compares by identity.
     */
    class NoneAction : AccountAction
}
