/*
 * A reducer built with one PeltedorLoadingState that writes it into PeltedorState. Each run of one
 * instance stores the same value, whatever state it gets.
 */
package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer
import com.tormebex.peltedor.presentation.presentationmodel.PeltedorLoadingState

class PeltedorLoadingStateReducer(val peltedorLoadingState: PeltedorLoadingState) :
    StateReducer<PeltedorState> {
    /**
     * Only the loading state changes.
     */
    override fun reduce(viewState: PeltedorState) = viewState.copy(
        peltedorLoadingState = peltedorLoadingState
    )
}
