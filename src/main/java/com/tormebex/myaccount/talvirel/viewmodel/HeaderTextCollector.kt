/*
 * Wraps each heading string from upstream in a HeadingReducer and forwards it to the downstream
 * collector in arrival order.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import presentation.TextReducer as HeadingReducer

internal class HeaderTextCollector(
    private val downstream: FlowCollector<HeadingReducer>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(HeadingReducer(value))
    }
}
