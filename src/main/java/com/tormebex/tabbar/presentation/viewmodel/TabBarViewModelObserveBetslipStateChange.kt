/*
 * Suspends while collecting the tabBarItemsState state flow, turning each value into an
 * UpdateBetBadges intent.
 */
package com.tormebex.tabbar.presentation.viewmodel

internal suspend fun TabBarViewModel.observeBetslipStateChange() {
    val provider = tabBarItemsState
    val impl = provider.stateFlow()
    val collector = TabBarViewModelObserveBetslipStateChangeCollector<Any?>(this)
    impl.collect(collector)
}
