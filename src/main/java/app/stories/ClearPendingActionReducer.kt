package app.stories

import app.peltedor.Destination
import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

object ClearPendingActionReducer : StateReducer {
    override fun reduce(viewState: ViewState): PeltedorState =
        (viewState as PeltedorState).run {
            val currentDeepLinkDestination = storyDeepLinkState
            // Only a consumed link (UriDestination) resets to UnknownDestination; pending external
            // links survive.
            if (currentDeepLinkDestination is Destination.UriDestination) {
                copy(storyDeepLinkState = Destination.UnknownDestination)
            } else {
                // Other destinations stay as they are; copy() still returns a new instance.
                copy()
            }
        }
}
