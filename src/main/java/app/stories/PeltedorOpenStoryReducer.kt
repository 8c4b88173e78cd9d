/*
 * Stores the given story deep link as an ExternalDestination, which ConsumePendingActionReducer
 * later turns into a UriDestination.
 */
package app.stories

import android.net.Uri
import app.peltedor.Destination
import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer

class PeltedorOpenStoryReducer(val storyDeeplink: Uri) : StateReducer<PeltedorState> {
    override fun reduce(viewState: PeltedorState) = viewState.copy(
        storyDeepLinkState = Destination.ExternalDestination(storyDeeplink)
    )
}
