package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.peltedor.presentation.presentationmodel.PeltedorLoadingState

class PeltedorLoadingStateReducer(val peltedorLoadingState: PeltedorLoadingState) :
    StateReducer {
    /**
     * Throws ClassCastException if the state isn't PeltedorState; only the loading state changes.
     */
    override fun reduce(viewState: ViewState) = (viewState as PeltedorState).copy(
        peltedorLoadingState = peltedorLoadingState
    )
}
