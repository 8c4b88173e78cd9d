/*
 * Events carrying screen state: UnitScreenState holds a NavigableState and ListScreenState a
 * NavigableContentState.
 */
package app.arch

import app.myaccount.NavigableContentState
import navigation2.NavigableState
import event.ExternalEvent

sealed interface ScreenState : ExternalEvent {
    class UnitScreenState(override val state: NavigableState) : ScreenState
    class ListScreenState(override val state: NavigableContentState) : ScreenState
}
