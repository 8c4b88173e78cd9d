package event

import actionable.ActionableItem

/**
 * An event a screen sends out to its host, carrying the state whose action the host performs.
 */
interface ExternalEvent {
    val state: ActionableItem
}
