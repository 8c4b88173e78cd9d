/*
 * Closed set of external events that wrap a NavigableState or a NavigableContentState, exposed
 * through the `state` property each member overrides.
 */
package account3

import app.myaccount.NavigableContentState
import event.ExternalEvent
import navigation2.NavigableState

sealed interface ScreenStateWrapper : ExternalEvent {
    data class ButtonStateWrapper(override val state: NavigableContentState) : ScreenStateWrapper
    data class NavigableStateLoaded(override val state: NavigableState) : ScreenStateWrapper
    data class NavigableStateError(override val state: NavigableState) : ScreenStateWrapper
    data class ButtonStateLoaded(override val state: NavigableContentState) : ScreenStateWrapper
    data class NavigableStateEmpty(override val state: NavigableState) : ScreenStateWrapper
}
