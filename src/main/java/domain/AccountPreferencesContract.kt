package domain

import account.preferences.presentation.AccountPreferencesState
import com.tormebex.core.arch.Effect
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.StateReducer
import com.tormebex.myaccount.accountpreferences.presentationmodel.AccountPreferencesSection
import com.tormebex.myaccount.view.imagelistitem.ImageListItemState
import navigation2.NavigableState

/** What the account preferences content sends its view model. */
sealed interface AccountPreferencesEvent : Event {
    /** Loads the view config, then the content of each section it lists. */
    object Initialize : AccountPreferencesEvent
    object LoadAccountPreferencesIntent : AccountPreferencesEvent
    class ItemClicked(val item: ImageListItemState) : AccountPreferencesEvent
}

/** What the view model hands its content once: a tapped row. */
sealed interface AccountPreferencesAction : Effect {
    class LoadedAction(val data: ImageListItemState) : AccountPreferencesAction
}

/** What the account preferences screen hands its host: the toolbar's back, or a tapped row. */
sealed interface ExternalEvent : event.ExternalEvent {
    class Navigation(override val state: NavigableState) : ExternalEvent
    class Loaded(val loaded: ImageListItemState) : ExternalEvent {
        override val state get() = loaded
    }
}

/** Sets the sections the view config lists. */
class ViewConfigState(private val sections: List<AccountPreferencesSection>) : StateReducer<AccountPreferencesState> {
    override fun reduce(newState: AccountPreferencesState) = newState.copy(layoutConfig = sections)
}

/** Sets the rows of the navigation section. */
class AccountPreferencesLoadedState(private val items: List<ImageListItemState>) : StateReducer<AccountPreferencesState> {
    override fun reduce(newState: AccountPreferencesState) = newState.copy(accountPreferences = items)
}

/** A tapped row: the state stays, the view model hands the row out. */
class SectionSelectedEvent(val item: ImageListItemState) : StateReducer<AccountPreferencesState> {
    override fun reduce(newState: AccountPreferencesState) = newState
}
