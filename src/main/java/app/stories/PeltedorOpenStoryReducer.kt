package app.stories

import android.net.Uri
import app.peltedor.Destination
import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class PeltedorOpenStoryReducer(val storyDeeplink: Uri) : StateReducer {
    /**
     * Stored as ExternalDestination; ConsumePendingActionReducer later turns it into
     * UriDestination.
     */
    override fun reduce(viewState: ViewState) = (viewState as PeltedorState).copy(
        storyDeepLinkState = Destination.ExternalDestination(storyDeeplink)
    )
}
