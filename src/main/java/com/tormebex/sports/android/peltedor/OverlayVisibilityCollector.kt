/*
 * Folds a search/my-bets flag pair into the provider's visibilityState, so (false, true) gives
 * true.
 */
package com.tormebex.sports.android.peltedor

import kotlinx.coroutines.flow.FlowCollector

internal class OverlayVisibilityCollector(
    private val provider: OverlayVisibilityProvider,
): FlowCollector<Pair<Boolean, Boolean>> {

    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        val (searchOverlayVisible, myBetOverlayVisible) = value
        provider.visibilityState.value = searchOverlayVisible || myBetOverlayVisible
    }

}
