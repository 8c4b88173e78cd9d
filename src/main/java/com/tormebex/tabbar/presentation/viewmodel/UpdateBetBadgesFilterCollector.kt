/*
 * Forwards a value to the downstream collector only when it is an UpdateBetBadges and drops every
 * other value silently.
 */
package com.tormebex.tabbar.presentation.viewmodel

import app.tabbar.UpdateBetBadges
import kotlinx.coroutines.flow.FlowCollector

class UpdateBetBadgesFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is UpdateBetBadges) {
            downstream.emit(value)
        }
    }
}
