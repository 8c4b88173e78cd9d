/*
 * Replaces storiesLabel and accountId together, so a null accountId clears any account id stored
 * before.
 */
package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer

class PeltedorStoriesTypeReducer(
    val storiesLabel: String,
    val accountId: String?
) : StateReducer<PeltedorState> {
    override fun reduce(viewState: PeltedorState) = viewState.copy(
        storiesLabel = storiesLabel,
        accountId = accountId
    )
}
