/*
 * Narrows a flow of mixed intents to a typed flow of shop display changes.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import app.presentation.effect.OnShopDisplayChange
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the intents that are [OnShopDisplayChange]. */
internal class HandleIntentFilterFlow10(
    private val upstream: Flow<Any?>
): Flow<OnShopDisplayChange> {
    override suspend fun collect(collector: FlowCollector<OnShopDisplayChange>) {
        // Matching values keep upstream order; others are skipped.
        upstream.collect { if (it is OnShopDisplayChange) collector.emit(it) }
    }
}
