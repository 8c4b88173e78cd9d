package com.tormebex.sports.android.peltedor

import kotlinx.coroutines.flow.combine

internal suspend fun OverlayVisibilityProvider.collectOverlayVisibility() {
    // Nothing is written until both flows have emitted; after that, every change to either one is
    // written again.
    searchVisible.combine(myBetsVisible) { searchVisible, myBetVisible ->
        searchVisible to myBetVisible
    }.collect(
        collector = OverlayVisibilityCollector(this)
    )
}
