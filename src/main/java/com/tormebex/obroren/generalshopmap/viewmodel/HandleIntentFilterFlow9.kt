/*
 * Narrows an untyped upstream to ChangeServiceDisplay: each collect routes upstream values through
 * HandleIntentFilterCollector9, which forwards only matching ones and ignores the rest.
 */
package com.tormebex.obroren.generalshopmap.viewmodel

import effect.ChangeServiceDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HandleIntentFilterFlow9(
    private val upstream: Flow<Any?>
): Flow<ChangeServiceDisplay> {
    override suspend fun collect(collector: FlowCollector<ChangeServiceDisplay>) {
        upstream.collect(HandleIntentFilterCollector9(collector))
    }
}
