/*
 * Wraps an upstream flow so that each collection sends its values through a new
 * HandleIntentFilter8Collector built around the caller's collector.
 */
package com.tormebex.myaccount.loginpreferences.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleIntentFilter8Flow(private val `$receiver`:Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector:FlowCollector<Any?>) {
        `$receiver`.collect((HandleIntentFilter8Collector(collector)))
    }
}
