/*
 * Wraps an upstream flow so that collecting it passes only UpdateBetBadges values downstream,
 * through UpdateBetBadgesFilterCollector.
 */
package com.tormebex.tabbar.presentation.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateBetBadgesFilter(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(UpdateBetBadgesFilterCollector(collector))
    }
}
