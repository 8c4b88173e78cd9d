package radiosettings

import com.tormebex.core.arch.ViewState
import radio.RadioButtonState

/**
 * The radio options of a settings screen and the one now chosen (null while none is).
 */
data class RadioSettingsState(
    val radioSettings: List<RadioButtonState>,
    val selectedItem: RadioButtonState?,
) : ViewState
