/*
 * Function-object wrapper that sends any ErrorResponse to CasLoginStrategy.onResponseFailed, doing
 * the same as LoginResponseFailedCallback.
 */
package com.tormebex.account.strategies.cas

import app.modules.account.strategies.cas.CasLoginStrategy
import app.modules.networking.model.ErrorResponse

internal class ResponseFailedCallback(private val receiver: CasLoginStrategy)
    : Function1<ErrorResponse, Unit>
{
    override fun invoke(p1: ErrorResponse) {
        receiver.onResponseFailed(p1)
    }
}
