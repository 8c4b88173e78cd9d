package com.tormebex.tabbar.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import analytics.NativeTabBarAnalytics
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
import app.tabbar.ExecuteExposedAction
import tabbar.HideAccountTabBarItems
import tabbar.LoadTabBarItems
import tabbar.UpdateTabBarItemLoaded
import app.tabbar.UpdateTabBarItems
import tabbar.TabBarViewConfiguration
import tabbar3.TabBarState
import com.tormebex.core.arch.BaseViewModel
import com.tormebex.core.arch.Event
import com.tormebex.core.arch.Intent2
import com.tormebex.core.arch.StateReducer
import com.tormebex.core.arch.ViewState
import com.tormebex.login.model.LoginStatus
import com.tormebex.repo.CachedRepository2
import com.tormebex.tabbar.data.updater.TabBarUpdater
import com.tormebex.tabbar.presentation.model.TabBarItemId
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

class TabBarViewModel constructor(
    private val configRepository: CachedRepository2<TabBarViewConfiguration>,
    private val pageHashToTabBarItemConverter: Converter<String, String>,
    private val loginStatusObservable: Observable<LoginStatus?>,
    private val nativeTabBarAnalytics: NativeTabBarAnalytics,
    private val tabBarViewConfigUpdater: TabBarUpdater,
    private val tabChangeCallback: (String) -> Unit
) : BaseViewModel(null), Observer<LoginStatus?> {

    private var itemsUpdateJob: Job? = null
    private var intentJob: Job? = null
    private var statusJob: Job? = null

    private lateinit var pageHashState: StateSource<String?>
    private lateinit var tabBarItemsState: StateSource<BetslipState?>
    private lateinit var viewConfigState: TabBarItemResolver

    override fun onCleared() {
        // Stops login changes from dispatching to this view model after it is cleared.
        loginStatusObservable.removeObserver(this)
    }

    override fun createInitialState(): ViewState = TabBarState()

    // Reports the selected tab and runs its exposed action
    override fun handleState(state: StateReducer): Intent2? = when (state) {
        is ChangeTabBarItemReducer -> state.exposedAction?.let {
            // The callback fires only when both an exposed action and an item id exist; an item
            // with no id still yields ExecuteExposedAction.
            state.tabBarItem?.id?.let { id ->
                tabChangeCallback(id)
            }
            ExecuteExposedAction(it)
        }
        else -> null
    }

    /**
     * Only these event types produce intents; any other event is dropped here.
     */
    override fun Flow<Event>.handleIntent(): Flow<Intent2> = merge(
        filterIsInstance<LoadTabBarItems>().map { it },

        // Update betslip status in tab
        filterIsInstance<UpdateTabBarItems>().map {
            // Rebuilds the intent with the same betslip state and loaded flag.
            UpdateTabBarItems(it.betslipState, it.tabBarItemLoaded)
        },

        filterIsInstance<ChangeTabBarItem>().map {
            val tabBarItem = it.tabBarItem

            // Picking the betslip tab re-sends UpdateTabBarItems with default arguments; any other
            // tab is marked loaded by its id.
            if (tabBarItem.id == TabBarItemId.BETSLIP.value) {
                UpdateTabBarItems()
            } else {
                val id = tabBarItem.id

                UpdateTabBarItemLoaded(id)
            }
        },

        filterIsInstance<EnableTabBarItem>().map { it },
        filterIsInstance<DisableAccountTabBarItems>().map { it },
        filterIsInstance<HideAccountTabBarItems>().map { it }
    )

    override fun onLoginStatusChanged(newState: LoginStatus?) {
        when (newState) {
            LoginStatus.LOGGED_IN -> {
                dispatch(EnableTabBarItem(TabBarItemId.MYBETS.value))
            }
            // Logged out disables the account items, then hides them; null and any other status
            // dispatch nothing.
            LoginStatus.LOGGED_OUT -> {
                dispatch(DisableAccountTabBarItems)
                dispatch(HideAccountTabBarItems)
            }
            else -> Unit
        }
    }

    fun observeTabBarItemsUpdate() {

        // Runs in viewModelScope, so it is cancelled when the view model is cleared.
        itemsUpdateJob = viewModelScope.launch {
            observeTabBarItemsUpdate(this@TabBarViewModel)
        }
        dispatch(LoadTabBarItems)
    }
}
