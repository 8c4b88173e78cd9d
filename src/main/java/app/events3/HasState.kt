/*
 * Event carrying a navigable state, with a simple holder implementation.
 */
package app.events3

import event.ExternalEvent
import navigation2.NavigableState

interface HasState : ExternalEvent {

    class StateHolder(override val state: NavigableState) : HasState
}
