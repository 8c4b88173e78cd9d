/*
 * Lets a collector of footer reducers receive NavigableTextState values by wrapping each value as
 * it arrives.
 */
package com.tormebex.myaccount.talvirel.viewmodel

import com.tormebex.myaccount.view.navigabletext.NavigableTextState
import kotlinx.coroutines.flow.FlowCollector
import presentation.NavigableTextReducer as FooterNavigableTextReducer

internal class FooterNavigableTextCollector(
    private val downstream: FlowCollector<FooterNavigableTextReducer>,
) : FlowCollector<NavigableTextState> {
    override suspend fun emit(value: NavigableTextState) {
        // Each state becomes exactly one reducer, in arrival order, and this suspends until
        // downstream has taken it.
        downstream.emit(FooterNavigableTextReducer(value))
    }
}
