/*
 * Event carrying a single NavigableContentState, exposed publicly as state.
 */
package app.arch

import app.myaccount.NavigableContentState
import com.tormebex.core.arch.Event

class StateUpdateAction(val state: NavigableContentState) : Event
