package contract

import com.tormebex.core.arch.Effect
import com.tormebex.util.model.ExposedAction

/**
 * What the waiting room hands to its host: an action to perform (opening home once served).
 */
sealed interface ExternalEvent : Effect {
    data class PerformAction(val action: ExposedAction) : ExternalEvent
}
