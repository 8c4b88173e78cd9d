/*
 * First step of the token login: a response without a ticket-granting ticket becomes a CAS error,
 * while a valid one starts a token service call whose success handler carries the ticket on.
 */
package com.tormebex.account.strategies.cas

import app.modules.account.strategies.cas.CasTokenLoginStrategy
import app.modules.account.strategies.cas.network.callback.CallbackPair
import app.modules.account.strategies.cas.network.model.ErrorInfo
import app.modules.account.strategies.cas.network.model.LoginResponse
import app.modules.networking.model.ErrorResponse

internal class TokenResponseCallback(private val receiver: CasTokenLoginStrategy)
    : Function1<LoginResponse, Unit>
{
    override fun invoke(p1: LoginResponse) {
        val tgt: String? = p1.tgt
        // isNullOrEmpty smart-casts tgt, so the else branch always passes a non-empty ticket; a
        // response that fails isValidResponse gets no callback here.
        if (tgt.isNullOrEmpty()) {
            // A missing ticket-granting ticket is reported with status 418
            receiver.onCasError(
                ErrorResponse.Coded(
                    418,
                    ErrorInfo("native.cas.missing.TGT.header")
                )
            )
        } else if (receiver.isValidResponse(p1)) {
            receiver.tokenService.execute(
                CallbackPair(
                    TokenLoginSuccessCallback(tgt, receiver),
                    TokenLoginCasErrorCallback(
                        receiver
                    )
                )
            )
        }
    }
}
