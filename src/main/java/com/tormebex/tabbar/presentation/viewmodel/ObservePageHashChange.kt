/*
 * Copies each non-null hash from pageHashProvider's flow into pageHashStateFlow, skipping nulls.
 */
package com.tormebex.tabbar.presentation.viewmodel

internal suspend fun TabBarViewModel.observePageHashChange() {
    pageHashProvider.stateFlow().collect {
        it?.let {
            pageHashStateFlow.value = it
        }
    }
}
