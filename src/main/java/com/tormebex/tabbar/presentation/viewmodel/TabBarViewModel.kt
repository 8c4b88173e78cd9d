/*
 * Drives the tab bar state from intents, each mapped to a reducer in process. Loading reads the
 * configured items, subscribes to login status, and starts collectors that turn page-hash changes
 * into tab selections and betslip state into bet badges. A tap resolves an exposed action through
 * viewConfigState; singleEventFor turns it into a one-time effect and reports the tab id. Updater
 * signals reload items from the repository. The three lateinit sources must be assigned before
 * loadTabBarItems runs.
 */
package com.tormebex.tabbar.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import tabbar.TabBarAnalytics as NativeTabBarAnalytics
import betslip.BetslipState
import com.tormebex.common.util.Converter
import navigation.TabBarItemResolver
import observable.Observable
import observable.Observer
import app.state.StateSource
import app.tabbar.ChangeTabBarItem
import app.tabbar.ChangeTabBarItemReducer
import tabbar.DisableAccountTabBarItems
import app.tabbar.EnableTabBarItem
import app.tabbar.EnableTabBarItemReducer
import app.tabbar.ExecuteExposedAction
import app.tabbar.HideMyBetsBadgeReducer
import tabbar.HideAccountTabBarItems
import tabbar.LoadTabBarItems
import app.tabbar.UpdateBetBadges
import app.tabbar.UpdateBetBadgesReducer
import app.tabbar.UpdateTabBarItems
import app.tabbar.UpdateTabBarItemsReducer
import tabbar.TabBarViewConfiguration
import tabbar3.TabBarState
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Effect
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.StateReducer
import com.tormebex.login.model.LoginStatus
import com.tormebex.repo.ValueRepository
import com.tormebex.tabbar.data.updater.TabBarUpdater
import com.tormebex.tabbar.presentation.model.TabBarItemId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class TabBarViewModel constructor(
    private val configRepository: ValueRepository<TabBarViewConfiguration>,
    private val pageHashToTabBarItemConverter: Converter<String, String?>,
    private val loginStatusObservable: Observable<LoginStatus?>,
    val nativeTabBarAnalytics: NativeTabBarAnalytics,
    private val tabBarViewConfigUpdater: TabBarUpdater,
    private val tabChangeCallback: (String) -> Unit
) : BaseViewModel<Event, TabBarState>(null), Observer<LoginStatus?> {

    /**
     * Replaced on each loadTabBarItems call; it holds the collector of updater signals.
     */
    private var itemsUpdateJob: Job? = null
    var pageHashJob: Job? = null
    var tabBarItemsJob: Job? = null
    var viewConfigJob: Job? = null

    /**
     * Read when LoadTabBarItems is processed, so reaching that point unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageHashState: StateSource<String>
    lateinit var tabBarItemsState: StateSource<BetslipState>
    /**
     * Used only for taps, when ChangeTabBarItem has handleAction set.
     */
    lateinit var viewConfigState: TabBarItemResolver

    /**
     * Collectors launched in viewModelScope end with the scope; the login observer is removed by
     * hand here.
     */
    override fun onCleared() {
        loginStatusObservable.removeObserver(this)
    }

    override fun createInitialState(): TabBarState = TabBarState()

    // Reports the selected tab and runs its exposed action
    override fun singleEventFor(state: StateReducer<TabBarState>): Effect? = when (state) {
        is ChangeTabBarItemReducer -> state.exposedAction?.let {
            // The callback runs only when both the item and its id are non-null. A page change
            // carries a null action, so it neither calls back nor emits an effect.
            state.tabBarItem?.id?.let { id ->
                tabChangeCallback(id)
            }
            ExecuteExposedAction(it)
        }
        else -> null
    }

    /** The one-time exposed actions that taps produce. */
    val exposedActions: Flow<Effect> get() = singleEventsFlow

    /**
     * Only these event types produce reducers; any other event is dropped here.
     */
    override fun process(intents: Flow<Event>): Flow<StateReducer<TabBarState>> = merge(
        intents.filterIsInstance<LoadTabBarItems>().map {
            loginStatusObservable.addObserver(this)
            // Each emitted page hash becomes a non-tap ChangeTabBarItem.
            pageHashJob = viewModelScope.launch { pageHashState.stateFlow().collect { onPageHashChanged(it) } }
            tabBarItemsJob = viewModelScope.launch {
                tabBarItemsState.stateFlow().collect { processIntent(UpdateBetBadges(it)) }
            }
            // Pushes the current login status once, so account items match it before any later
            // change arrives.
            onChanged(loginStatusObservable.get())
            UpdateTabBarItemsReducer(configRepository.get().tabBarItems)
        },
        UpdateTabBarItemsFlow(intents.filterIsInstance<UpdateTabBarItems>()),
        intents.filterIsInstance<ChangeTabBarItem>().map {
            // Only a tap (handleAction) resolves the tab's action; a page change just selects it.
            val action = if (it.handleAction) {
                // The previous lastClicked from the current state is passed along with the tapped
                // item.
                viewConfigState.resolveExposedAction(it.tabBarItem, state.value.lastClicked)
            } else null
            ChangeTabBarItemReducer(action, it.tabBarItem)
        },
        intents.filterIsInstance<EnableTabBarItem>().map { EnableTabBarItemReducer(it.tabBarItemId) },
        intents.filterIsInstance<DisableAccountTabBarItems>().map { HideMyBetsBadgeReducer },
        intents.filterIsInstance<HideAccountTabBarItems>().map { HideMyBetsBadgeReducer },
        intents.filterIsInstance<UpdateBetBadges>().map { UpdateBetBadgesReducer(it.betslipState) },
    )

    /** The page now shown selects its tab, without running the tab's action. */
    private fun onPageHashChanged(pageHash: String) {
        val tabBarItemId = pageHashToTabBarItemConverter.convert(pageHash)
        // A null id from the converter, or an id with no matching item, gives a null item. This
        // includes the case where items are still empty before loading.
        val tabBarItem = state.value.tabBarItems.firstOrNull { it.id == tabBarItemId }
        processIntent(ChangeTabBarItem(tabBarItem, false))
    }

    /**
     * A null status or any other status is ignored.
     */
    override fun onChanged(newState: LoginStatus?) {
        when (newState) {
            LoginStatus.LOGGED_IN -> {
                processIntent(EnableTabBarItem(TabBarItemId.MYBETS.value))
            }
            LoginStatus.LOGGED_OUT -> {
                // Both intents map to HideMyBetsBadgeReducer.
                processIntent(DisableAccountTabBarItems)
                processIntent(HideAccountTabBarItems)
            }
            else -> Unit
        }
    }

    fun loadTabBarItems() {
        itemsUpdateJob = viewModelScope.launch {
            // Only a true signal re-reads the repository; false emissions are dropped.
            tabBarViewConfigUpdater.observeState().collect {
                if (it) processIntent(UpdateTabBarItems(configRepository.get().tabBarItems))
            }
        }
        // The initial load is queued after the updater collector is launched.
        processIntent(LoadTabBarItems)
    }
}
