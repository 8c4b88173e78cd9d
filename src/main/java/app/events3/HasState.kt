package app.events3

import external.ExternalEvent
import navigation2.NavigableState

interface HasState : ExternalEvent {

    /**
     * Plain implementation that just holds the given NavigableState.
     */
    class StateHolder(override val state: NavigableState) : HasState
}
