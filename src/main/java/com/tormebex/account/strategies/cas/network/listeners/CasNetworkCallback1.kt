/*
 * Shared singleton function that accepts any value, including null, and discards it.
 */
package com.tormebex.account.strategies.cas.network.listeners

/** No-op default callback. */
object CasNetworkCallback1 : (Any?) -> Unit {
    override fun invoke(value: Any?) {
    }
}
