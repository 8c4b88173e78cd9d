/*
 * Forwards a value to the downstream collector only when it is a PageHashChange and drops every
 * other value silently.
 */
package com.tormebex.tabbar.presentation.viewmodel

import tabbar.PageHashChange
import kotlinx.coroutines.flow.FlowCollector

class PageHashChangeFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is PageHashChange) {
            downstream.emit(value)
        }
    }
}
