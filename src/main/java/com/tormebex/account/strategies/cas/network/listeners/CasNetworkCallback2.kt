/*
 * Singleton error handler that takes an ErrorResult and returns without any side effect.
 */
package com.tormebex.account.strategies.cas.network.listeners

import sdk.modules.network.result.ErrorResult

/** No-op default error callback. */
object CasNetworkCallback2 : (ErrorResult) -> Unit {
    override fun invoke(error: ErrorResult) {

    }

}
