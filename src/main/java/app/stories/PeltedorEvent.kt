/*
 * A sealed set of events, each both an Intent2 and an Effect.
 */
package app.stories

import com.tormebex.core.arch.Effect
import com.tormebex.core.arch.Intent2

sealed interface PeltedorEvent : Intent2, Effect {
    data class OnAfterViewVisibilityChanged(val visible: Boolean) : PeltedorEvent
    /**
     * Carries the URL of the clicked action.
     */
    data class OnPeltedorActionClicked(val url: String) : PeltedorEvent
}
