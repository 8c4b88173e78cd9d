/*
 * Hands out Dispatchers.IO through a lazy holder that is resolved on first use and shared
 * afterwards.
 */
package com.tormebex.yesno.injectors

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object BackgroundPoolInjector {
    @JvmField val ioDispatcher: Lazy<CoroutineDispatcher> = lazy {
        Dispatchers.IO
    }

    @JvmStatic
    fun getIoDispatcher(): CoroutineDispatcher = ioDispatcher.value
}
