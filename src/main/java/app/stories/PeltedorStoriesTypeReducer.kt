package app.stories

import app.peltedor.PeltedorState
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState

class PeltedorStoriesTypeReducer(
    val storiesLabel: String,
    val accountId: String?
) : StateReducer {
    /**
     * Sets both fields together; a null accountId overwrites any previous id.
     */
    override fun reduce(viewState: ViewState) = (viewState as PeltedorState).copy(
        storiesLabel = storiesLabel,
        accountId = accountId
    )
}
