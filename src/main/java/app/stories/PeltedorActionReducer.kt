package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class PeltedorActionReducer(val uri: String) : StateReducer {
    /**
     * Overwrites peltedorUrl with the latest click; earlier URLs are not kept.
     */
    override fun reduce(viewState: ViewState) = (viewState as PeltedorState).copy(
        peltedorUrl = uri
    )
}
