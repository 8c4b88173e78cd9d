/*
 * Reducer that swaps in a new radio settings list while keeping the current selection; the input
 * state must be a RadioSettingsState.
 */
package app.events3

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import radio.RadioButtonState
import radiosettings.RadioSettingsState

class ReplaceRadioSettings(private val radioSettings: List<RadioButtonState>) :
    StateReducer<ViewState> {

    override fun reduce(initial: ViewState): ViewState = (initial as RadioSettingsState).run {
        RadioSettingsState(radioSettings = radioSettings, selectedItem = selectedItem)
    }
}
