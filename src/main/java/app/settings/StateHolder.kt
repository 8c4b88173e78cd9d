/*
 * Wraps a NavigableState as an external event, marked as either loaded or still updating.
 */
package app.settings

import event.ExternalEvent
import navigation2.NavigableState

sealed interface StateHolder: ExternalEvent {
    class Loaded(override val state: NavigableState): StateHolder
    class Updating(override val state: NavigableState): StateHolder
}
