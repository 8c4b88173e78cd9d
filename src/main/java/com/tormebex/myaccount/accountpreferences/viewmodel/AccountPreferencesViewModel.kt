/*
 * Turns preferences events into state reducers by splitting the event stream by type and merging
 * the branches. Initialize loads the section list and dispatches the companion map's event for
 * each listed section, so the navigation section triggers a load of navigation components. Item
 * clicks become a SectionSelectedEvent, which singleEventFor also turns into a one-off
 * LoadedAction effect. A failed load yields an empty list instead of ending the stream.
 */
package com.tormebex.myaccount.accountpreferences.viewmodel

import androidx.lifecycle.viewModelScope
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.Effect
import com.tormebex.myaccount.accountpreferences.presentationmodel.AccountPreferencesSection
import domain.AccountPreferencesAction
import domain.AccountPreferencesEvent
import accountpreferences.AccountPreferencesInteractor
import domain.AccountPreferencesLoadedState
import domain.SectionSelectedEvent
import domain.ViewConfigState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import account.preferences.presentation.AccountPreferencesState

class AccountPreferencesViewModel(private val interactor: AccountPreferencesInteractor) :
    BaseViewModel<AccountPreferencesEvent, AccountPreferencesState>(null) {

    /**
     * Both lists start empty, so nothing is shown until a load completes.
     */
    override fun createInitialState(): AccountPreferencesState = AccountPreferencesState(emptyList(), emptyList())

    override fun process(intents: Flow<AccountPreferencesEvent>): Flow<StateReducer<AccountPreferencesState>> {
        // flatMapLatest cancels a running section load when another Initialize arrives, so only
        // the newest request emits.
        val viewAction = intents.filterIsInstance<AccountPreferencesEvent.Initialize>()
            .flatMapLatest {
                interactor.getAccountPreferencesSections()
                    .map { actions ->
                        viewModelScope.launch {
                            // Dispatching happens in a separate coroutine, so emitting
                            // ViewConfigState does not wait for it; sections with no entry in
                            // sectionActions are skipped.
                            for (action in actions) {
                                sectionActions[action]?.let { processIntent(it) }
                            }
                        }
                        ViewConfigState(actions)
                    }
                    .catch { emit(ViewConfigState(emptyList())) }
            }

        val refreshAction = intents.filterIsInstance<AccountPreferencesEvent.LoadAccountPreferencesIntent>()
            .flatMapLatest {
                interactor.getAccountPreferencesNavigationComponents()
                    .map { AccountPreferencesLoadedState(it) }
                    .catch { emit(AccountPreferencesLoadedState(listOf())) }
            }

        val selectedItem = intents.filterIsInstance<AccountPreferencesEvent.ItemClicked>()
            .map { SectionSelectedEvent(it.item) }

        // The branches run concurrently, so reducers are emitted in the order their results
        // arrive.
        return merge(viewAction, refreshAction, selectedItem)
    }

    /**
     * Only a selection yields an effect; every other reducer returns null.
     */
    override fun singleEventFor(state: StateReducer<AccountPreferencesState>): Effect? = when (state) {
        is SectionSelectedEvent -> AccountPreferencesAction.LoadedAction(state.item)
        else -> null
    }

    companion object {
        // Sections whose content is requested as soon as they appear in the view config.
        private val sectionActions = mutableMapOf<Any?, AccountPreferencesEvent>(
            AccountPreferencesSection.NAVIGATION_ACCOUNT_PREFERENCES_SECTION to AccountPreferencesEvent.LoadAccountPreferencesIntent,
        )
    }
}
