/*
 * Draws a Compose bottom tab bar whose items, selection and one-time actions come from a
 * TabBarViewModel. TabBar creates the view model through a factory, gives it the page-hash source,
 * the betslip source and an ExposedActionResolver, then asks it to load items. It also collects
 * ExecuteExposedAction events and dispatches them with the current Android context. TabBarContent
 * draws the state, and each tap goes back to the view model as a ChangeTabBarItem intent, followed
 * by an analytics call. bindTabBar mounts the same tree inside a ComposeView under
 * BottomTabBarTheme.
 */
package com.tormebex.tabbar.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.auth.state.LoginStatusHolder
import betslip.BetslipState
import com.tormebex.tabbar.data.configuration.repository.TabBarViewConfigRepositoryInjector
import com.tormebex.tabbar.data.updater.TabBarConfigUpdaterInjector
import com.tormebex.tabbar.presentation.theme.BottomTabBarTheme
import com.tormebex.tabbar.presentation.theme.tabBarSelectedColor
import com.tormebex.tabbar.presentation.theme.tabBarUnselectedColor
import com.tormebex.tabbar.presentation.viewmodel.TabBarViewModel
import app.provider.ComponentHolder
import com.tormebex.sports.android.analytics.TabBarAnalyticsTracker
import app.tabbar.ChangeTabBarItem
import app.tabbar.ExecuteExposedAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import launcher.ActionLauncherProvider
import tabbar2.TabRouteMapper
import navigation.ExposedActionResolver
import app.state.StateSource
import tabbar3.TabBarItem
import tabbar3.TabBarState
import locale.UrlResolver.resolveLocalized as resolveText

/**
 * Font size of the tab labels.
 */
private val LabelFontSize = 11.sp

/**
 * Gap between the tab icon and its label.
 */
private val IconBottomPadding = 4.dp

/**
 * Stateful entry point that wires the view model to its sources and its action events, then hands
 * the state to TabBarContent.
 */
@Composable
fun TabBar(
    modifier: Modifier = Modifier,
    pageHashProvider: StateSource<String>,
    betslipProvider: StateSource<BetslipState>,
    tabChangeCallback: (String) -> Unit,
    // Built with a factory so the view model receives the tab-change callback.
    viewModel: TabBarViewModel = viewModel(
        factory = viewModelFactory {
            // The initializer runs only when the owner's store has no TabBarViewModel yet, so the
            // tabChangeCallback captured on first creation is the one that stays.
            initializer {
                TabBarViewModel(
                    TabBarViewConfigRepositoryInjector.tabBarViewConfigRepository,
                    TabRouteMapper(),
                    LoginStatusHolder.loginStatus,
                    TabBarAnalyticsTracker(ComponentHolder.defaultComponent),
                    TabBarConfigUpdaterInjector.tabBarConfigUpdater,
                    tabChangeCallback,
                )
            }
        }
    ),
) {
    // The context is read here because LocalContext cannot be read inside the coroutine below.
    val context = LocalContext.current
    // Each new state value from the view model triggers a recomposition of TabBarContent.
    val state by viewModel.state.collectAsState()
    // Binds the providers to the view model, dropping any previous bindings, and loads the items.
    LaunchedEffect(key1 = Unit) {
        val tabBarItemActionSelector = ExposedActionResolver(pageHashProvider, TabRouteMapper())
        // The old jobs are cancelled before any source is replaced, and loadTabBarItems runs only
        // after all three sources are assigned.
        viewModel.pageHashJob?.cancel()
        viewModel.tabBarItemsJob?.cancel()
        viewModel.viewConfigJob?.cancel()
        viewModel.pageHashState = pageHashProvider
        viewModel.tabBarItemsState = betslipProvider
        // The field named viewConfigState receives the resolver built above.
        viewModel.viewConfigState = tabBarItemActionSelector
        viewModel.loadTabBarItems()
    }

    // Collects the one-time exposed-action events from the view model and launches them.
    LaunchedEffect(viewModel) {
        // This is keyed on the view model instance, so a new instance restarts collection; events
        // of other types are dropped, and collect() suspends until the effect leaves composition.
        viewModel.exposedActions
            .filterIsInstance<ExecuteExposedAction>()
            .onEach { ActionLauncherProvider.dispatcher.dispatchInContext(context, it.exposedAction) }
            .collect()
    }
    // A tap first sends the intent with true and then reports the item's id to analytics.
    TabBarContent(modifier, state = state, onClick = {
        viewModel.processIntent(ChangeTabBarItem(it, true))
        viewModel.nativeTabBarAnalytics.onTabBarTapped(it.id)
    })
}

/**
 * Stateless renderer, so it can be driven by any TabBarState.
 */
@Composable
fun TabBarContent(
    modifier: Modifier = Modifier,
    state: TabBarState,
    onClick: (TabBarItem) -> Unit = {},
) {
    // The Material 2 BottomNavigation takes its colours from the Material 3 colour scheme.
    BottomNavigation(
        modifier,
        backgroundColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        // Items keep their list order, and hidden items are skipped entirely, so they take no slot
        // in the bar.
        state.tabBarItems.forEach { tabBarItem ->
            if (tabBarItem.visible) {
                // Because alwaysShowLabel is true, unselected tabs keep their label visible.
                BottomNavigationItem(
                    selected = tabBarItem.enabled,
                    onClick = { onClick(tabBarItem) },
                    icon = {
                        // Small gap between the tab icon and its label.
                        TabBarItemIcon(
                            state = tabBarItem,
                            modifier = Modifier.padding(bottom = IconBottomPadding),
                        )
                    },
                    enabled = tabBarItem.enabled,
                    label = { TabBarLabel(tabBarItem) },
                    alwaysShowLabel = true,
                    selectedContentColor = MaterialTheme.colorScheme.onSurface,
                    unselectedContentColor = MaterialTheme.colorScheme.tabBarUnselectedColor,
                )
            }
        }
    }
}

@Composable
private fun TabBarLabel(tabBarItem: TabBarItem) {
    // If the title does not resolve to text, the label falls back to an empty string.
    Text(
        text = resolveText(tabBarItem.title) ?: "",
        fontSize = LabelFontSize,
        color = if (tabBarItem.enabled) {
            MaterialTheme.colorScheme.tabBarSelectedColor
        } else {
            MaterialTheme.colorScheme.tabBarUnselectedColor
        },
    )
}

/**
 * Classic-view ([ComposeView]) entry point: mounts [TabBar] inside [BottomTabBarTheme] and passes
 * [tabChangeCallback] on as the tab-change callback.
 */
fun ComposeView.bindTabBar(
    pageHashProvider: StateSource<String>,
    betslipProvider: StateSource<BetslipState>,
    tabChangeCallback: (String) -> Unit,
) {
    // setContent replaces whatever composition this view held before.
    setContent {
        com.tormebex.tabbar.presentation.theme.BottomTabBarTheme {
            // The default view model argument is used here, so the view model comes from the
            // ViewModelStoreOwner that this view finds in its tree.
            com.tormebex.tabbar.presentation.view.TabBar(
                pageHashProvider = pageHashProvider,
                betslipProvider = betslipProvider,
                tabChangeCallback = tabChangeCallback,
            )
        }
    }
}
