/*
 * Closed set of external events for the account screen. Each member wraps either a NavigableState
 * or a NavigableContentState in the `state` property it overrides from ExternalEvent.
 */
package account3

import app.myaccount.NavigableContentState
import event.ExternalEvent
import navigation2.NavigableState

sealed interface AccountScreenState : ExternalEvent {
    data class NavigableScreenState(override val state: NavigableState) : AccountScreenState
    data class ButtonScreenState(override val state: NavigableContentState) : AccountScreenState
    data class NavigableLoadingState(override val state: NavigableState) : AccountScreenState
    data class ButtonLoadingState(override val state: NavigableContentState) : AccountScreenState
    data class NavigableErrorState(override val state: NavigableState) : AccountScreenState
}
