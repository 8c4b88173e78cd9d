/*
 * On a successful CAS login, stores the returned ticket-granting ticket before completeLogin runs,
 * so the strategy already holds it during completion.
 */
package com.tormebex.account.strategies.cas

import app.modules.account.strategies.cas.CasLoginStrategy
import app.modules.account.strategies.cas.network.model.LoginResponse

internal class LoginSuccessCallback(private val receiver: CasLoginStrategy) : Function1<LoginResponse, Unit> {
    override fun invoke(p1: LoginResponse) {
        receiver.storeTgt(p1.tgt)
        receiver.loginFormHandler.completeLogin(p1.loginInfo, receiver)
    }
}
