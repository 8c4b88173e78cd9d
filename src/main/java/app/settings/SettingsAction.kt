/*
 * Lists the events the settings screen can raise: singletons for plain commands and classes that
 * carry a radio state or preference id.
 */
package app.settings

import com.tormebex.core.arch.Event
import radio.RadioButtonState

sealed interface SettingsAction: Event {
    object Load: SettingsAction
    class Reset: SettingsAction
    object Save: SettingsAction
    object Close: SettingsAction
    class UpdateItem(val itemState: RadioButtonState): SettingsAction
    class SelectPreference(val prefId: String): SettingsAction
    class UpdatePreference(val preferenceState: RadioButtonState): SettingsAction
    class ClearPreference(val prefId: String): SettingsAction
    object Refresh: SettingsAction
    object Dismiss: SettingsAction
}
