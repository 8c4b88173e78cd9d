package auth.login

/**
 * How the user confirmed a change of login preference.
 */
sealed class PreferenceAction {
    /** A new preference was selected. */
    object SelectAction : PreferenceAction()

    /** The change was confirmed; [force] applies it even when the preference needs a setup first. */
    data class ClearAction(val force: Boolean) : PreferenceAction()

    /** The change was cancelled, so the current preference stays. */
    object ResetAction : PreferenceAction()
}
