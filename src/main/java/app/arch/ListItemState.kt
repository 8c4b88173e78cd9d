/*
 * Event type wrapping a single NavigableContentState, exposed as its state.
 */
package app.arch

import app.myaccount.NavigableContentState
import event.ExternalEvent

sealed interface ListItemState : ExternalEvent {
    class ListItemStateImpl(override val state: NavigableContentState) : ListItemState
}
