/*
 * Wraps an upstream flow so that each collection sends its values through a new
 * HandleIntentFilter9Collector, so only SelectPreference actions come out.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilter9Flow(private val `$receiver`:Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector:FlowCollector<Any?>) {
        `$receiver`.collect((HandleIntentFilter9Collector(collector)))
    }
}
