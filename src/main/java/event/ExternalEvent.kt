package event

import actionable.ActionableItem
import com.tormebex.core.arch.Intent2

/**
 * An event a screen sends out to its host, carrying the state whose action the host performs.
 */
interface ExternalEvent : Intent2 {
    val state: ActionableItem
}
