package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer

class PeltedorActionReducer(val uri: String) : StateReducer<PeltedorState> {
    /**
     * Overwrites peltedorUrl with the latest click; earlier URLs are not kept.
     */
    override fun reduce(viewState: PeltedorState) = viewState.copy(
        peltedorUrl = uri
    )
}
