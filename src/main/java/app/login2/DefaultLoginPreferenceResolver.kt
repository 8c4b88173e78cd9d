package app.login2

import auth.login.PrefSpecs as LoginPreference
import auth.login.PreferenceAction
import auth.login.PreferenceDecision
import com.tormebex.repo.ValueRepository
import app.directory.CompositeLoginPreferenceProvider
import app.directory.LoginPreferenceSwitcherGroup

/**
 * The default implementation of [LoginPreferenceResolver]
 * which resolves Auth Preference change action as follows:
 *
 * - For [PreferenceAction.ResetAction] -> the current Auth Preference is kept
 * - For [PreferenceAction.ClearAction] -> applies the new Auth Preference, forcibly if requested
 * - If neither, depending on the severity level of the current and the new Auth Preference, it
 *   keeps the current Preference, asks for user's authorization to change Preference, reviews
 *   user's data settingups in order to make the corresponding data retrieval adjustments, or it
 *   applies the new Preference
 *
 * @property loginPreferenceRepository the repository of [LoginPreference]
 * @property loginPreferenceSwitcher the switcher applying a concrete login preference
 * @property loginPreferenceProvider the provider of multiple login Preferences
 *
 * @constructor Creates a new instance of [DefaultLoginPreferenceResolver]
 */
internal class DefaultLoginPreferenceResolver(
        private val loginPreferenceRepository: ValueRepository<LoginPreference>,
        private val loginPreferenceSwitcher: LoginPreferenceSwitcherGroup,
        private val loginPreferenceProvider: CompositeLoginPreferenceProvider
) : Converter {

    /**
     * Resolves the given [newLoginPreference] which is being set denpending on the given
     * [prefChangeConfirmation]
     */
    override fun convert(
        newLoginPreference: LoginPreference,
        prefChangeConfirmation: PreferenceAction
    ): PreferenceDecision {
        // Branch order matters. A clear is applied even when the new preference equals the current
        // one. A reset keeps the current one before any comparison is made.
        val currentPreference = loginPreferenceRepository.get()
        return when {
            prefChangeConfirmation is PreferenceAction.ClearAction -> applyPreference(
                currentPreference,
                newLoginPreference,
                prefChangeConfirmation.force
            )
            prefChangeConfirmation is PreferenceAction.ResetAction -> PreferenceDecision.KeepCurrentPref(currentPreference)
            // Equality is checked before severity, so an identical preference never triggers a
            // prompt.
            newLoginPreference == currentPreference -> PreferenceDecision.KeepCurrentPref(currentPreference)
            // A lower severity level asks to erase data. A higher level needs authentication.
            newLoginPreference.severityLevel < currentPreference.severityLevel -> PreferenceDecision.AskToEraseData(newLoginPreference)
            newLoginPreference.severityLevel > currentPreference.severityLevel -> PreferenceDecision.AuthenticatePrefChange(newLoginPreference)
            // Same severity but a different preference is applied directly, never forced.
            newLoginPreference.severityLevel == currentPreference.severityLevel -> {
                applyPreference(currentPreference, newLoginPreference, false)
            }
            else -> PreferenceDecision.KeepCurrentPref(currentPreference)
        }
    }

    /**
     * Checks whether the given [newPref] requires manual setup and applies it:
     *
     * - If setup is required and not forced, the current Preference is stored and a setup is requested
     * - Otherwise switches to the concrete Preference from the provider, if there is one
     *
     * @param current the current Auth Preference
     * @param newPref the that is about to get set
     * @param force indicates whether the given Preference should be altered to a new one regardless
     * of any manual data setting up requirements
     *
     * @return [PreferenceDecision.NeedPreferenceSetup] when a manual setup is required, otherwise
     * [PreferenceDecision.ChangePreference]
     */
    private fun applyPreference(
        current: LoginPreference,
        newPref: LoginPreference,
        force: Boolean
    ): PreferenceDecision {
        // A preference needing setup is not applied unless forced. The current one is stored
        // again, so the repository keeps holding it until setup is done.
        return if (newPref.requiresSetup && !force) {
                loginPreferenceRepository.store(current)
                PreferenceDecision.NeedPreferenceSetup(newPref)
            } else {
                val concretePref = loginPreferenceProvider.findByRequest(newPref)
                // The switcher runs only when the provider finds a concrete preference.
                // ChangePreference is returned either way.
                concretePref?.let { preference -> loginPreferenceSwitcher.onChanged(preference)}
                PreferenceDecision.ChangePreference(newPref)
            }
    }

}
