/*
 * Writes visible into canBeShown, the same update that ViewVisibilityChangedReducer makes.
 */
package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer

class VisibilityChangedReducer(val visible: Boolean) : StateReducer<PeltedorState> {
    override fun reduce(viewState: PeltedorState) = viewState.copy(
        canBeShown = visible
    )
}
