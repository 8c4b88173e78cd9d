package settings.preference

/**
 * What the user confirmed when changing the login preference.
 */
sealed interface PreferenceChangeConfirmation {
    object Select : PreferenceChangeConfirmation
    object ClearKeepData : PreferenceChangeConfirmation
    object ClearData : PreferenceChangeConfirmation
    object Reset : PreferenceChangeConfirmation
}
