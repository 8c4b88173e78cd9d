/*
 * Second step of the token login: once the token service answers, it records credentials built
 * from the stored identifier, password and ticket, then submits the returned form data with
 * LoggedInCallback as the success handler.
 */
package com.tormebex.account.strategies.cas

import app.modules.account.strategies.cas.CasTokenLoginStrategy
import app.modules.account.strategies.cas.network.callback.CallbackPair
import app.modules.account.strategies.cas.network.model.LoginFormResponse
import com.tormebex.account.mvp.model.LoginCredentials

internal class TokenLoginSuccessCallback(private val tgt: String?, private val loginCore: CasTokenLoginStrategy)
    : Function1<LoginFormResponse, Unit>
{
    override fun invoke(p1: LoginFormResponse) {
        // Set before submit because LoggedInCallback reads loginCredentials when it reports the
        // login.
        loginCore.loginCredentials =
            LoginCredentials.newBuilder().apply {
                username = loginCore.credentials.identifier
                password = loginCore.credentials.password
                ticket = tgt
            }.build()

        loginCore.tokenService.submit(
            p1.formData,
            CallbackPair(
                LoggedInCallback(loginCore),
                LoginFormCasErrorCallback(loginCore)
            )
        )
    }
}
