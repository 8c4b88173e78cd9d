package com.tormebex.virtualwaitingroom.data.injector

/**
 * Global mutable hook: the last assignment applies to every caller that reads it.
 */
internal object TokenExpiredActionInjector {
    /**
     * Action run when the queue token expires; does nothing until it is replaced.
     */
    var tokenExpiredAction: suspend () -> Unit = {}
}
