/*
 * Handles the login-form response for CasLoginStrategy: it either resumes from a stored castgc
 * cookie or fills the form with the stored credentials and submits it, and a missing form,
 * identifier or password becomes a failed response.
 */
package com.tormebex.account.strategies.cas

import app.modules.account.strategies.cas.CasLoginStrategy
import app.modules.account.strategies.cas.network.model.LoginFormResponse
import app.modules.networking.model.ErrorResponse

internal class LoginFormSuccessCallback(private val receiver: CasLoginStrategy)
    : Function1<LoginFormResponse, Unit>
{
    override fun invoke(p1: LoginFormResponse) {
        // Without a form request, reuse a stored ticket-granting cookie if there is one
        if (p1.request == null) {
            val serviceInfo = receiver.serviceInfo
            // The cookie is looked up under the service prefix plus the configured suffix, and
            // returning after loginWithTgt keeps the form from also being submitted.
            val tgt: String? =
                receiver.cookieStore.get(
                    serviceInfo.prefix + serviceInfo.cookieSettings.suffix,
                    "castgc"
                )
            if (tgt != null) {
                receiver.storeTgt(tgt)
                receiver.loginWithTgt()
                return
            }
        }

        // Also reached when there is no form and no cookie, where requireNotNull throws into the
        // failure path.
        try {
            val request =
                requireNotNull(p1.request).copy(username = requireNotNull(receiver.credentials.identifier),
                    password = requireNotNull(receiver.credentials.password)
                )
            receiver.loginFormHandler.submitLoginForm(request, receiver.listener)
        } catch (ex: IllegalArgumentException) {
            receiver.onResponseFailed(ErrorResponse.Thrown(ex))
        } catch (ex: IllegalStateException) {
            receiver.onResponseFailed(ErrorResponse.Thrown(ex))
        }
    }
}
