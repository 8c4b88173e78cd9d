/*
 * FlowObserver reads this on each event to choose how the flow event is sent on.
 */
package com.tormebex.yesno.presentation.model

enum class ClosingStrategy {
    NO_CONFIRMATION,
    REQUEST_CONFIRMATION
}
