/*
 * Polls a suspending action until it returns Met, then returns that data. The first call runs at
 * once, and there is no attempt limit.
 */
package com.tormebex.virtualwaitingroom.data.model

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

sealed class ResultCondition<out R> {
    data class Met<out T>(val data: T) : ResultCondition<T>()
    object NotMet : ResultCondition<Nothing>()
}

suspend fun <T> launchUntilConditionMet(
    delayInMs: Long,
    action: suspend () -> ResultCondition<T>
): T {
    return coroutineScope {
        var result = action()
        while (result is ResultCondition.NotMet) {
            // Because delay is cancellable, cancelling the caller's coroutine stops the polling at
            // this point.
            delay(delayInMs)
            result = action()
        }
        (result as ResultCondition.Met).data
    }
}
