/*
 * Wraps CasTokenLoginStrategy.onCasError as a function object, so it can be passed where an
 * ErrorResponse consumer is expected.
 */
package com.tormebex.account.strategies.cas

import app.modules.account.strategies.cas.CasTokenLoginStrategy
import app.modules.networking.model.ErrorResponse

internal class CasErrorCallback(private val receiver: CasTokenLoginStrategy)
    : Function1<ErrorResponse, Unit>
{
    override fun invoke(p1: ErrorResponse) {
        receiver.onCasError(p1)
    }
}
