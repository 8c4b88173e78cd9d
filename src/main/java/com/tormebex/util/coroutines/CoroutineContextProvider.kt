/*
 * Gives access to the main and IO coroutine dispatchers, each fetched lazily on first read.
 */
package com.tormebex.util.coroutines

import kotlinx.coroutines.Dispatchers

open class CoroutineContextProvider {

    val Main by lazy { Dispatchers.Main }
    val IO by lazy { Dispatchers.IO }

}
