/*
 * Moves the story deep-link state forward one step. ExternalDestination becomes a UriDestination
 * with the same uri, and UnknownDestination becomes EmptyDestination.EMPTY. Anything else gives an
 * unchanged copy. With ClearPendingActionReducer, the state cycles External, Uri, Unknown, Empty.
 */
package app.stories

import app.peltedor.Destination
import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer

object ConsumePendingActionReducer : StateReducer<PeltedorState> {
    override fun reduce(viewState: PeltedorState): PeltedorState =
        viewState.run {
            val currentDeepLinkDestination = storyDeepLinkState
            when (currentDeepLinkDestination) {
                is Destination.ExternalDestination -> copy(
                    storyDeepLinkState =
                        Destination.UriDestination(currentDeepLinkDestination.uri)
                )
                is Destination.UnknownDestination -> copy(
                    storyDeepLinkState = Destination.EmptyDestination.EMPTY
                )
                else -> copy()
            }
        }
}
