/*
 * Lets callers that cannot call suspend functions directly start a suspend block on a scope bound
 * to the given dispatcher.
 */
package com.tormebex.common.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class JavaCoroutineLauncher(
    dispatcher: CoroutineDispatcher
) {
    private val scope: CoroutineScope = CoroutineScope(dispatcher)

    /**
     * The Job is discarded, so a caller cannot await or cancel one block on its own.
     */
    fun launch(block: suspend () -> Unit) {
        scope.launch {
            block()
        }
    }
}
