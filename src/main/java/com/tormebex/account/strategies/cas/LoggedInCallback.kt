/*
 * Last step of the token login: for a valid response it stores the device id, then gives the
 * listener the credentials TokenLoginSuccessCallback set beforehand; an invalid response gets no
 * reply.
 */
package com.tormebex.account.strategies.cas

import app.modules.account.strategies.cas.CasTokenLoginStrategy
import app.modules.account.strategies.cas.network.model.LoginResponse

internal class LoggedInCallback(private val receiver: CasTokenLoginStrategy) : Function1<LoginResponse, Unit> {
    override fun invoke(p1: LoginResponse) {
        if (receiver.isValidResponse(p1)) {
            receiver.loginFormHandler.storeDeviceId(receiver.credentials.deviceId)
            receiver.loginListener.onLoggedIn(receiver.loginCredentials)
        }
    }
}
