package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class ViewVisibilityChangedReducer(val visible: Boolean) : StateReducer {
    /**
     * Copies visibility into canBeShown and keeps every other field.
     */
    override fun reduce(viewState: ViewState) = (viewState as PeltedorState).copy(
        canBeShown = visible
    )
}
