/*
 * Wraps the validator's doLogin as a (Credentials) -> Unit so it can be passed on as a plain
 * function value.
 */
package com.tormebex.account.validation

import common.lib.account.model.Credentials
import common.lib.account.viewmodel.CredentialsValidator

class DoLoginFunction constructor(private val receiver: CredentialsValidator) : (Credentials) -> Unit {
    override fun invoke(credentials: Credentials) {
        receiver.doLogin(credentials)
    }
}
