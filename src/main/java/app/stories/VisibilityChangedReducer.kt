package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class VisibilityChangedReducer(val visible: Boolean) : StateReducer {
    /**
     * Same effect as ViewVisibilityChangedReducer: only canBeShown changes.
     */
    override fun reduce(viewState: ViewState) = (viewState as PeltedorState).copy(
        canBeShown = visible
    )
}
