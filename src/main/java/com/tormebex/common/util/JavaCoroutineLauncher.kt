package com.tormebex.common.util

import kotlinx.coroutines.CoroutineDispatcher as CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class JavaCoroutineLauncher(
    dispatcher: CoroutineDispatcherProvider
) {
    private val scope: CoroutineScope = CoroutineScope(dispatcher)

    fun launch(block: suspend () -> Unit) {
        scope.launch {
            block()
        }
    }
}
