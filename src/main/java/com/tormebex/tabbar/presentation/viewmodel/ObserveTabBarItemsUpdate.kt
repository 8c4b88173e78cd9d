/*
 * On each true from tabBarViewConfigUpdater, fetches the current config hash and processes
 * UpdateTabBarItems with it; false is ignored.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.UpdateTabBarItems

internal suspend fun TabBarViewModel.observeTabBarItemsUpdate() {
    tabBarViewConfigUpdater.observeState().collect {
        if (it) {
            val currentHash = configRepository.currentHash().hash
            processIntent(UpdateTabBarItems(currentHash))
        }
    }
}
