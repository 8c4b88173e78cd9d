/*
 * Turns incoming ItemAction intents into StateReducer updates for a screen made of a layout, a
 * header, navigation items and a footer. A Refreshing action loads the layout, and for each
 * section found in sectionStates it passes the matching action to processIntent. Loading,
 * Dismissed and Idle actions then fetch their own parts from the interactor. All streams are
 * merged into one reducer flow. toExternalEvent turns item reducers into StateHolder events.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.ViewState
import com.tormebex.core.arch.StateReducer
import com.tormebex.myaccount.talvirel.presentationmodel.TalviRelSection
import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import app.myaccount.NavigableContentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import presentation.NavigableTextReducer as FooterLoaded
import presentation.TextReducer as HeaderLoaded
import presentation.ItemAction
import presentation.ItemReducer
import presentation.ItemStateReducer
import presentation.ItemListReducer as NavigationItemsLoaded
import com.tormebex.sports.android.myaccount.interactor.TalviRelInteractor
import presentation.StateHolder
import presentation.LayoutConfigReducer as ViewConfigLoaded
import talvirel.TalviRelState
import event.ExternalEvent

class TalviRelViewModel(
    private val interactor: TalviRelInteractor
) : BaseViewModel<ItemAction, ViewState>(null) {

    /**
     * Until the first loads finish, the screen holds empty lists, empty header text and a footer
     * with no entries.
     */
    override fun createInitialState(): ViewState =
        TalviRelState(emptyList(), "", emptyList(), NavigableTextState(emptyList()))

    /**
     * Only the two item reducers become external events; every other reducer returns null, so no
     * event is sent.
     */
    override fun toExternalEvent(state: StateReducer<ViewState>): ExternalEvent? {
        return when(state) {
            is ItemReducer -> StateHolder.ItemState(state.itemState)
            is ItemStateReducer -> StateHolder.ReadyState(NavigableContentState("", state.itemState))
            else -> null
        }
    }

    override fun process(intents: Flow<ItemAction>): Flow<StateReducer<ViewState>> = intents.run {
        // flatMapLatest cancels a layout load that is still running when a newer Refreshing
        // arrives, so only the latest layout starts section loads.
        val viewConfigFlow = filterIsInstance<ItemAction.Refreshing>().flatMapLatest {
            interactor.talviRelLayout()
                .map { sections ->
                    // Requests the content of every configured section
                    sections.forEach { section -> sectionStates[section]?.let { processIntent(it) } }
                    // The reducer still carries every section, including ones with no entry in
                    // sectionStates, which start no load.
                    ViewConfigLoaded(sections)
                }
                .catch { }
        }

        // The empty catch stops a failed load from ending the stream; it emits nothing, so the
        // header keeps its previous value.
        val headerFlow = filterIsInstance<ItemAction.Loading>().flatMapLatest {
            interactor.preNavigationText()
                .map { HeaderLoaded(it) }
                .catch { }
        }

        val navigationItemsFlow = filterIsInstance<ItemAction.Dismissed>().flatMapLatest {
            interactor.navigationComponents()
                .map { NavigationItemsLoaded(it) }
                .catch { }
        }

        val footerFlow = filterIsInstance<ItemAction.Idle>().flatMapLatest {
            interactor.postNavigationAction()
                .map { FooterLoaded(it) }
                .catch { }
        }

        // Reducers from these streams interleave in arrival order, with no fixed order between
        // them.
        merge(
            viewConfigFlow,
            headerFlow,
            navigationItemsFlow,
            footerFlow,
            filterIsInstance<ItemAction.ItemUpdated>().map { ItemReducer(it.itemState) },
            filterIsInstance<ItemAction.ItemLoaded>().map { ItemStateReducer(it.itemState) }
        )
    }

    companion object {
        /**
         * This map lives in the companion object and can be changed, so every instance shares the
         * same section-to-action lookup.
         */
        @JvmField
        val sectionStates = mutableMapOf<Any, ItemAction>(
            TalviRelSection.PRE_NAVIGATION_SAFER_GAMBLING_SECTION to ItemAction.Loading,
            TalviRelSection.NAVIGATION_SAFER_GAMBLING_SECTION to ItemAction.Dismissed,
            TalviRelSection.POST_NAVIGATION_SAFER_GAMBLING_SECTION to ItemAction.Idle
        )
    }
}
