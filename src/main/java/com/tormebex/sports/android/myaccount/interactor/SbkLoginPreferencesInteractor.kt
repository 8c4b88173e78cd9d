/*
 * Turns login preference specs into radio button state for a settings screen and turns a user's
 * choice into a DataDeletionAction. The current preference comes from a value repository; the
 * choices come from a fixed list filtered by a support checker. All titles are resolved by
 * resource name through getStringByResName. createSession finds the spec by numeric id, maps the
 * confirmation to a PreferenceAction, lets the resolver decide, and wraps the resulting preference
 * in the matching action. Setup state is relayed from the setup state holder, with null states
 * dropped.
 */
package com.tormebex.sports.android.myaccount.interactor

import com.tormebex.repo.ValueRepository
import radio.RadioButtonState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transform
import auth.login.PrefSpecs
import auth.login.PreferenceAction
import auth.login.PreferenceDecision
import app.login2.DefaultLoginPreferenceResolver
import app.login2.Converter as LoginPreferenceResolver
import app.settings.SessionSource
import settings.preference.DataDeletionAction
import settings.preference.LoginSetupState
import settings.preference.PreferenceChangeConfirmation
import app.directory.CompositeLoginPreferenceProvider
import app.directory.Directory as LoginPreferenceProvider
import app.directory.PrefSetupStateHolder
import app.directory.DirectoryState as PreferenceSetupStateProvider
import auth.login.checks.LoginPreferenceChecker
import auth.login.checks.PreferenceSupportedChecker

internal class SbkLoginPreferencesInteractor(loginPreferenceProvider: CompositeLoginPreferenceProvider,
                                    preferenceChangeHandler: DefaultLoginPreferenceResolver,
                                    preferenceSetupStateProvider: PrefSetupStateHolder,
                                    private val loginPreferenceRepository: ValueRepository<PrefSpecs>,
                                    preferenceSupportedChecker: PreferenceSupportedChecker,
                                    private val loginPreferences: List<PrefSpecs>,
                                    private val getStringByResName: (resName: String) -> String)
    : SessionSource {
    /**
     * The constructor takes concrete implementations, and these fields keep them under their
     * imported interface aliases, so the methods only use the interface members.
     */
    private val loginPreferenceProvider: LoginPreferenceProvider = loginPreferenceProvider
    private val preferenceChangeHandler: LoginPreferenceResolver = preferenceChangeHandler
    private val preferenceSetupStateProvider: PreferenceSetupStateProvider = preferenceSetupStateProvider
    private val preferenceSupportedChecker: PreferenceSupportedChecker = preferenceSupportedChecker

    /**
     * The repository is read once, when currentPreference() is called, and the flow then emits
     * that single state to every collector.
     */
    override fun currentPreference(): Flow<RadioButtonState> =
            loginPreferenceRepository.get().let {
                flowOf(RadioButtonState(id = it.id.toString(), title = getStringByResName(it.name), true))
            }

    /**
     * Entries keep the order of loginPreferences, and the flow emits an empty list when the
     * checker enables none. Each id is the spec's numeric id as a string, which is what
     * createSession parses back with toInt.
     */
    override fun preferences(): Flow<List<RadioButtonState>> = flowOf(
            loginPreferences.filter { preferenceSupportedChecker.isPreferenceEnabled(it) }
                    .map {
                        RadioButtonState(id = it.id.toString(), title = getStringByResName(it.name), true)
                    }

    )

    /**
     * transform emits nothing for a null setup state, so collectors see only non-null states from
     * the holder.
     */
    override fun getLoginSetupState(): Flow<LoginSetupState> =
            preferenceSetupStateProvider.getState().transform { setupState ->
                // Each sync state is passed on as the matching setup state
                if (setupState != null) {
                    // Each non-null state is wrapped in a one-value flow and handed to
                    // transformLoginSetupState.
                    transformLoginSetupState(flowOf(setupState))
                }
            }


    /**
     * prefId must be the decimal form of a spec id. A non-numeric string makes toInt throw
     * NumberFormatException, while a numeric id that findById does not know falls through to the
     * fallback branch.
     */
    override fun createSession(prefId: String, prefChangeConfirmation: PreferenceChangeConfirmation): DataDeletionAction =
            loginPreferenceProvider.findById(prefId.toInt())?.let {

                // ClearKeepData and ClearData both become ClearAction and differ only in its flag:
                // true for ClearKeepData, false for ClearData.
                val preferenceAction = when (prefChangeConfirmation) {
                    is PreferenceChangeConfirmation.Select -> PreferenceAction.SelectAction
                    is PreferenceChangeConfirmation.ClearKeepData -> PreferenceAction.ClearAction(true)
                    is PreferenceChangeConfirmation.ClearData -> PreferenceAction.ClearAction(false)
                    is PreferenceChangeConfirmation.Reset -> PreferenceAction.ResetAction
                }
                // The resolver's decision carries a loginPreference of its own. The radio state is
                // built from that preference, so the screen shows whichever preference the
                // resolver settled on, which need not be the one requested.
                val preferenceActionResult = preferenceChangeHandler.convert(it, preferenceAction)
                val radioButtonState = RadioButtonState(preferenceActionResult.loginPreference.id.toString(), getStringByResName(preferenceActionResult.loginPreference.name), true)


                // Each decision maps to exactly one action, and every action carries the same
                // radio state built above.
                when (preferenceActionResult) {
                    is PreferenceDecision.KeepCurrentPref -> DataDeletionAction.KeepCurrentPreference(radioButtonState)
                    is PreferenceDecision.AskToEraseData -> DataDeletionAction.AskToConfirmDataDeletion(radioButtonState)
                    is PreferenceDecision.NeedPreferenceSetup -> DataDeletionAction.PreferenceSetup(radioButtonState)
                    is PreferenceDecision.AuthenticatePrefChange -> DataDeletionAction.AuthenticatePrefChange(radioButtonState)
                    is PreferenceDecision.ChangePreference -> DataDeletionAction.ChangePreference(radioButtonState)
                }


            } ?: let {
                // Unknown preference id: answer with the current preference
                val currentPref = loginPreferenceRepository.get()
                // This branch never consults the resolver, so the result is always
                // AuthenticatePrefChange, whatever confirmation was passed.
                DataDeletionAction.AuthenticatePrefChange(RadioButtonState(currentPref.id.toString(), getStringByResName(currentPref.name), true))
            }
}
