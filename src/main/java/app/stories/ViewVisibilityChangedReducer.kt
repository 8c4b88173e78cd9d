/*
 * Copies the visible flag into canBeShown and leaves every other state field as it was.
 */
package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer

class ViewVisibilityChangedReducer(val visible: Boolean) : StateReducer<PeltedorState> {
    override fun reduce(viewState: PeltedorState) = viewState.copy(
        canBeShown = visible
    )
}
