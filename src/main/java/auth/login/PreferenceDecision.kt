/*
 * Possible outcomes when a login preference is weighed: keep it, ask to erase data, change it,
 * authenticate the change, or set it up first. Each outcome names the PrefSpecs it concerns.
 */
package auth.login

internal sealed interface PreferenceDecision {

    /**
     * All five variants override this, so callers can read the preference without first matching
     * on the variant.
     */
    val loginPreference: PrefSpecs

    data class KeepCurrentPref(override val loginPreference: PrefSpecs) : PreferenceDecision

    data class AskToEraseData(override val loginPreference: PrefSpecs) : PreferenceDecision

    data class ChangePreference(override val loginPreference: PrefSpecs) : PreferenceDecision

    data class AuthenticatePrefChange(override val loginPreference: PrefSpecs) : PreferenceDecision

    data class NeedPreferenceSetup(override val loginPreference: PrefSpecs) : PreferenceDecision

}
