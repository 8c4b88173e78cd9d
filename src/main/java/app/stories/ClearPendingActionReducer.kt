/*
 * Moves a deep-link destination that has reached UriDestination back to
 * UnknownDestination.UNKNOWN. For any other destination it returns an unchanged copy of the state.
 */
package app.stories

import app.peltedor.Destination
import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer

object ClearPendingActionReducer : StateReducer<PeltedorState> {
    override fun reduce(viewState: PeltedorState): PeltedorState =
        viewState.run {
            val currentDeepLinkDestination = storyDeepLinkState
            if (currentDeepLinkDestination is Destination.UriDestination) {
                copy(storyDeepLinkState = Destination.UnknownDestination.UNKNOWN)
            } else {
                copy()
            }
        }
}
