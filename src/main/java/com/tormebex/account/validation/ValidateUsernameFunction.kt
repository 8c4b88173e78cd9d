/*
 * Wraps the validator's validateUsername as a (String) -> Boolean, returning its result unchanged.
 */
package com.tormebex.account.validation

import common.lib.account.viewmodel.CredentialsValidator

class ValidateUsernameFunction constructor(private val receiver: CredentialsValidator) : (String) -> Boolean {
    override fun invoke(username: String): Boolean {
        return receiver.validateUsername(username)
    }
}
