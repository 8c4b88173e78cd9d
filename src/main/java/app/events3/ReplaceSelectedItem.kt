/*
 * Reducer that keeps the radio settings list and sets the selected item, where passing null leaves
 * no item selected; input must be RadioSettingsState.
 */
package app.events3

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import radio.RadioButtonState
import radiosettings.RadioSettingsState

class ReplaceSelectedItem(private val itemState: RadioButtonState?) : StateReducer<ViewState> {

    override fun reduce(initial: ViewState): ViewState = (initial as RadioSettingsState).run {
        RadioSettingsState(radioSettings = radioSettings, selectedItem = itemState)
    }
}
