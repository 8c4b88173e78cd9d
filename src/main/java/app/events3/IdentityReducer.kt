/*
 * Reducer that returns the incoming state unchanged; the input must be a RadioSettingsState,
 * otherwise the cast throws.
 */
package app.events3

import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import radio.RadioButtonState
import radiosettings.RadioSettingsState

class IdentityReducer(itemState: RadioButtonState) : StateReducer<ViewState> {

    override fun reduce(initial: ViewState): ViewState = (initial as RadioSettingsState).run {
        this
    }
}
