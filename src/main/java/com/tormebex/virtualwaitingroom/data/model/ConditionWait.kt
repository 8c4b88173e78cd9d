package com.tormebex.virtualwaitingroom.data.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Runs [condition] on [pollTime] until it is met, waiting [timeout] ms between tries.
 * The Kotlin form of ConditionWaitKt.java.
 */
suspend fun <T> awaitCondition(
    pollTime: CoroutineDispatcher,
    timeout: Long,
    condition: suspend () -> ResultCondition<T>,
): T = withContext(pollTime) { launchUntilConditionMet(timeout, condition) }
