package app.stories

import com.tormebex.core.arch.Effect
import com.tormebex.core.arch.Intent2

/**
 * Intents raised by the stories view: visibility changes and action clicks.
 */
sealed interface PeltedorEvent2 : Intent2, Effect {
    data class OnAfterViewVisibilityChanged(val visible: Boolean) : PeltedorEvent2
    data class OnPeltedorActionClicked(val url: String) : PeltedorEvent2
}
